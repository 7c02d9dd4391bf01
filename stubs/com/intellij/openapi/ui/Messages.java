// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

/** The stand-in prints messages instead of showing them. */
public class Messages {
  public static void showErrorDialog(Project project, String message, String title) { System.out.println(title + ": " + message); }
}
