// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

public abstract class CustomCodeStyleSettings {
  private final String tagName;
  private final CodeStyleSettings container;

  protected CustomCodeStyleSettings(String tagName, CodeStyleSettings container) {
    this.tagName = tagName;
    this.container = container;
  }

  public String getTagName() { return tagName; }

  public CodeStyleSettings getContainer() { return container; }
}
