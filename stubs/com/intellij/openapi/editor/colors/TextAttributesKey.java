// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
  public static final TextAttributesKey[] EMPTY_ARRAY = new TextAttributesKey[0];
  private final String externalName;
  private final TextAttributesKey fallback;

  private TextAttributesKey(String externalName, TextAttributesKey fallback) {
    this.externalName = externalName;
    this.fallback = fallback;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName) { return new TextAttributesKey(externalName, null); }

  public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
    return new TextAttributesKey(externalName, fallbackAttributeKey);
  }

  public String getExternalName() { return externalName; }

  public TextAttributesKey getFallbackAttributeKey() { return fallback; }

  @Override public String toString() { return externalName; }
}
