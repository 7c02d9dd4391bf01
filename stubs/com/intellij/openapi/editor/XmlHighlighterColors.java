// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public interface XmlHighlighterColors {
  TextAttributesKey HTML_TAG = TextAttributesKey.createTextAttributesKey("HTML_TAG");
  TextAttributesKey HTML_TAG_NAME = TextAttributesKey.createTextAttributesKey("HTML_TAG_NAME");
}
