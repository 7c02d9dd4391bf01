// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.colors;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TextAttributesKey {
  public static final TextAttributesKey[] EMPTY_ARRAY = new TextAttributesKey[0];
  private static final Map<String, TextAttributesKey> KEYS = new ConcurrentHashMap<>();
  private final String externalName;
  private final TextAttributesKey fallback;

  private TextAttributesKey(String externalName, TextAttributesKey fallback) {
    this.externalName = externalName;
    this.fallback = fallback;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName) { return createTextAttributesKey(externalName, null); }

  /** Keys are one per name, as the host keeps them. */
  public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
    return KEYS.computeIfAbsent(externalName, name -> new TextAttributesKey(name, fallbackAttributeKey));
  }

  public String getExternalName() { return externalName; }

  public TextAttributesKey getFallbackAttributeKey() { return fallback; }

  @Override public String toString() { return externalName; }
}
