/*
 * Supplies editor token colors for EJS. It lexes with the lexer EjsParserDefinition returns for
 * the given project, which may be null. Only comment, include and file path tokens are mapped to
 * text attribute keys.
 */
package com.jetbrains.lang.ejs.highlight;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.EjsParserDefinition;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsHighlighter extends SyntaxHighlighterBase {
  private final Project myProject;

  public EjsHighlighter(@Nullable final Project project) {
    myProject = project;
  }

  @Override
  public @NotNull Lexer getHighlightingLexer() {
    return EjsParserDefinition.getLexer(myProject);
  }

  @Override
  public TextAttributesKey @NotNull [] getTokenHighlights(final IElementType tokenType) {
    // pack wraps the single key into the one-element array the platform expects.
    if (tokenType == EjsTokenTypes.BLOCK_COMMENT) {
      return pack(EjsSyntaxHighlighterColors.BLOCK_COMMENT);
    }
    if (tokenType == EjsTokenTypes.INCLUDE) {
      return pack(EjsSyntaxHighlighterColors.INCLUDE);
    }
    if (tokenType == EjsTokenTypes.FILE_PATH) {
      return pack(EjsSyntaxHighlighterColors.FILE_PATH);
    }
    // Every other token, including each opening delimiter, gets no key from this highlighter.
    return TextAttributesKey.EMPTY_ARRAY;
  }
}
