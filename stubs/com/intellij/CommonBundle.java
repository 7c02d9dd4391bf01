// Stand-in for the host platform: written from the callers in this project.
package com.intellij;

public final class CommonBundle {
  private CommonBundle() {}

  public static String getCancelButtonText() { return "Cancel"; }
}
