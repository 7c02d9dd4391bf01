// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.impl.welcomeScreen;

public final class FlatWelcomeFrame {
  public static final int DEFAULT_HEIGHT = 650;

  private FlatWelcomeFrame() {}
}
