// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.colors;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TextAttributesKey {
  private static final Map<String, TextAttributesKey> KEYS = new ConcurrentHashMap<>();
  private final String name;

  private TextAttributesKey(String name) { this.name = name; }

  public static TextAttributesKey createTextAttributesKey(String name) { return KEYS.computeIfAbsent(name, TextAttributesKey::new); }

  public String getExternalName() { return name; }

  @Override
  public String toString() { return name; }
}
