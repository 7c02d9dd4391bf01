/*
 * Defines the text attribute keys for EJS. Each key is named after the external name of its token
 * type and falls back to a default language color. A scheme that sets no color for a key therefore
 * inherits comment, brace, keyword or string styling. EjsHighlighter and EjsColorSettingsPage both
 * use these constants.
 */
package com.jetbrains.lang.ejs.highlight;

import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.psi.EjsElementType;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import org.jetbrains.annotations.Nullable;

public class EjsSyntaxHighlighterColors {

  public static final TextAttributesKey BLOCK_COMMENT = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.BLOCK_COMMENT.getExternalName(), DefaultLanguageHighlighterColors.BLOCK_COMMENT);

  /**
   * All five delimiter keys share the brace fallback but have distinct names, so a scheme can
   * color each delimiter kind apart.
   */
  public static final TextAttributesKey BRACES = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.OPEN.getExternalName(), DefaultLanguageHighlighterColors.BRACES);
  public static final TextAttributesKey EQ_BRACES = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.OPEN_EQ.getExternalName(), DefaultLanguageHighlighterColors.BRACES);
  public static final TextAttributesKey EQ_EQ_BRACES = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.OPEN_EQ_EQ.getExternalName(), DefaultLanguageHighlighterColors.BRACES);
  public static final TextAttributesKey EQ_GENERATOR_BRACES = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.OPEN_EQ_GENERATOR.getExternalName(), DefaultLanguageHighlighterColors.BRACES);
  public static final TextAttributesKey OPEN_FILTER_BRACES = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.OPEN_FILTER.getExternalName(), DefaultLanguageHighlighterColors.BRACES);

  /**
   * Include is styled like a keyword and the file path like a string, unless a scheme overrides
   * them.
   */
  public static final TextAttributesKey INCLUDE = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.INCLUDE.getExternalName(), DefaultLanguageHighlighterColors.KEYWORD);
  public static final TextAttributesKey FILE_PATH = TextAttributesKey.createTextAttributesKey(EjsTokenTypes.FILE_PATH.getExternalName(), DefaultLanguageHighlighterColors.STRING);

  /**
   * Returns a name of text attribute key for the given EJS element type.
   *
   * @param elementType the given EJS element type
   * @return  a name of text attribute key
   */
  public static @Nullable String findBraceKeyByElementType(IElementType elementType) {
    // For an EjsElementType, this returns getExternalName, the same call used to name the keys
    // above. A token type that one of those keys was created from therefore gives that key's name.
    if (elementType instanceof EjsElementType) {
      return ((EjsElementType)elementType).getExternalName();
    }
    // Null, or any IElementType that is not an EjsElementType, gives null.
    return null;
  }
}
