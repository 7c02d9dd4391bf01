// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options.colors;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

import javax.swing.Icon;
import java.util.Map;

public interface ColorSettingsPage {
  String getDisplayName();

  Icon getIcon();

  SyntaxHighlighter getHighlighter();

  Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap();

  AttributesDescriptor[] getAttributeDescriptors();

  ColorDescriptor[] getColorDescriptors();

  String getDemoText();
}
