// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IElementType {
  private final String debugName;
  private final Language language;

  /**
   * Unlike the platform, no type registry or index is kept here.
   */
  public IElementType(String debugName, Language language) {
    this.debugName = debugName;
    this.language = language;
  }

  public Language getLanguage() { return language; }

  @Override public String toString() { return debugName; }
}
