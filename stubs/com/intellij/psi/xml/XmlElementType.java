// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.xml;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

public interface XmlElementType {
  IFileElementType HTML_FILE = new IFileElementType("HTML_FILE", HTMLLanguage.INSTANCE);
  /**
   * These types belong to the HTML language in this stub, while the platform gives its XML element
   * types the XML language.
   */
  IElementType XML_TAG = new IElementType("XML_TAG", HTMLLanguage.INSTANCE);
  IElementType XML_START_TAG = new IElementType("XML_START_TAG", HTMLLanguage.INSTANCE);
  IElementType XML_END_TAG = new IElementType("XML_END_TAG", HTMLLanguage.INSTANCE);
  IElementType XML_DATA_CHARACTERS = new IElementType("XML_DATA_CHARACTERS", HTMLLanguage.INSTANCE);
  IElementType XML_COMMENT = new IElementType("XML_COMMENT", HTMLLanguage.INSTANCE);
}
