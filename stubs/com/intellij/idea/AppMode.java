// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea;

public final class AppMode {
  private AppMode() {}

  public static boolean isRemoteDevHost() { return Boolean.getBoolean("remote.dev.host"); }
}
