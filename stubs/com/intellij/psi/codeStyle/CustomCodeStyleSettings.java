// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

public abstract class CustomCodeStyleSettings {
  /**
   * Both arguments are dropped; the platform keeps the container and the tag name.
   */
  protected CustomCodeStyleSettings(String tagName, CodeStyleSettings container) {}
}
