// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options.colors;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public final class AttributesDescriptor {
  private final String displayName;
  private final TextAttributesKey key;

  public AttributesDescriptor(String displayName, TextAttributesKey key) {
    this.displayName = displayName;
    this.key = key;
  }

  public String getDisplayName() { return displayName; }

  public TextAttributesKey getKey() { return key; }
}
