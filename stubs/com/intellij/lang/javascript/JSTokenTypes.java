// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.javascript;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

public interface JSTokenTypes {
  IFileElementType FILE = new IFileElementType("JS_FILE", JavascriptLanguage.INSTANCE);
  IElementType LBRACE = new IElementType("LBRACE", JavascriptLanguage.INSTANCE);
  IElementType RBRACE = new IElementType("RBRACE", JavascriptLanguage.INSTANCE);
  IElementType IDENTIFIER = new IElementType("IDENTIFIER", JavascriptLanguage.INSTANCE);
  IElementType STRING_LITERAL = new IElementType("STRING_LITERAL", JavascriptLanguage.INSTANCE);
  /**
   * Covers every other character; the JavaScript plugin gives each operator its own type.
   */
  IElementType PUNCTUATION = new IElementType("PUNCTUATION", JavascriptLanguage.INSTANCE);
  IElementType BLOCK_STATEMENT = new IElementType("BLOCK_STATEMENT", JavascriptLanguage.INSTANCE);
}
