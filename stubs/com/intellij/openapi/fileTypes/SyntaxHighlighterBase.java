// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public abstract class SyntaxHighlighterBase implements SyntaxHighlighter {
  public static TextAttributesKey[] pack(TextAttributesKey key) { return key == null ? TextAttributesKey.EMPTY_ARRAY : new TextAttributesKey[]{key}; }
}
