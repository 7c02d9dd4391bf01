// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.nodejs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;

import javax.swing.event.HyperlinkListener;

public class NodeUIUtil {
  /**
   * Only prints the type and message; the platform shows a balloon and uses the listener.
   */
  public static void balloonInfo(Project project, String message, HyperlinkListener listener, MessageType type) { System.out.println(type + ": " + message); }
}
