// Stand-in for the host platform: written from the callers in this project.
package com.intellij.icons;

import javax.swing.Icon;

public class AllIcons {
  public static final class Javaee {
    public static final Icon UpdateRunningApplication = null;
  }
}
