// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/** The plain CSS reading: rule blocks are brace blocks (one left open is an error); in a block, "name: value" up to ";" is a declaration. */
public class CssParserDefinition extends JavascriptParserDefinition {
  private static final IElementType DECLARATION = new IElementType("CSS_DECLARATION", CssFileType.INSTANCE.getLanguage());

  public CssParserDefinition() { super(new IFileElementType("CSS_FILE", CssFileType.INSTANCE.getLanguage())); }

  /**
   * Here CSS declarations are read from the JavaScript lexer's tokens; the platform's CSS parser
   * has a lexer of its own.
   */
  @Override protected void parseInBlock(PsiBuilder builder) {
    if (builder.getTokenType() != JSTokenTypes.IDENTIFIER) {
      super.parseInBlock(builder);
      return;
    }
    PsiBuilder.Marker declaration = builder.mark();
    while (!builder.eof() && builder.getTokenType() != JSTokenTypes.RBRACE && builder.getTokenType() != JSTokenTypes.LBRACE && !";".equals(builder.getTokenText())) {
      builder.advanceLexer();
    }
    declaration.done(DECLARATION);
    if (";".equals(builder.getTokenText())) builder.advanceLexer();
  }

  @Override public PsiElement createElement(ASTNode node) {
    return node.getElementType() == DECLARATION ? new CssDeclarationImpl(node) : super.createElement(node);
  }
}
