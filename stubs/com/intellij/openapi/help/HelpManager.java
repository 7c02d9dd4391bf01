// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.help;

public class HelpManager {
  private static final HelpManager INSTANCE = new HelpManager();

  public static HelpManager getInstance() { return INSTANCE; }

  /**
   * Does nothing here, unlike the platform, which opens the help topic.
   */
  public void invokeHelp(String id) {}
}
