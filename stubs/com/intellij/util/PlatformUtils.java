// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

public class PlatformUtils {
  /**
   * Always false here; the platform decides this from its product prefix.
   */
  public static boolean isWebStorm() { return false; }

  public static boolean isIdeaUltimate() { return "idea".equals(System.getProperty("host.platform.prefix")); }
}
