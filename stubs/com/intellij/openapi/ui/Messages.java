// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;

/** The stand-in prints messages instead of showing them, and answers with the first button. */
public class Messages {
  public static final int OK = 0;
  public static final int CANCEL = 2;

  public static void showErrorDialog(Project project, String message, String title) { System.out.println(title + ": " + message); }

  public static Icon getWarningIcon() { return AllIcons.load("General.Warning"); }

  public static void showErrorDialog(String message, String title) { System.out.println("error: " + title + ": " + message); }

  public static int showOkCancelDialog(String message, String title, String okText, String cancelText, Icon icon) {
    System.out.println("dialog shown: " + title + ": " + message + " [" + okText + ", " + cancelText + "]");
    // Always OK; the platform returns the user's choice.
    return OK;
  }
}
