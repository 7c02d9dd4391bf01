/*
 * Plugs EJS into the platform's parsing: the project-aware lexer, the EJS parser, the EJS file
 * node and PSI file, and element creation through the token-type factory.
 */
package com.jetbrains.lang.ejs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.lang.ejs.parsing.EjsParser;
import com.jetbrains.lang.ejs.psi.EjsPsiFile;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsParserDefinition implements ParserDefinition {
  /**
   * The EJS lexer with the project's delimiters; a null project gives the default ones.
   */
  @NotNull
  public static Lexer getLexer(@Nullable Project project) {
    // Public and static so code holding only a project gets the same lexer that createLexer
    // returns.
    return new EjsLexer(project);
  }

  @Override
  public @NotNull Lexer createLexer(Project project) {
    return getLexer(project);
  }

  @Override
  public @NotNull PsiParser createParser(Project project) {
    return new EjsParser();
  }

  @Override
  public @NotNull IFileElementType getFileNodeType() {
    return EjsTokenTypes.EJS_FILE;
  }

  @Override
  public @NotNull TokenSet getCommentTokens() {
    // Only BLOCK_COMMENT tokens count as comments for the platform.
    return TokenSet.create(EjsTokenTypes.BLOCK_COMMENT);
  }

  @Override
  public @NotNull TokenSet getStringLiteralElements() {
    // No token is treated as a string literal.
    return TokenSet.EMPTY;
  }

  @Override
  public @NotNull PsiElement createElement(ASTNode node) {
    // The factory picks the PSI element by the node's type.
    return EjsTokenTypes.FACTORY.createElement(node);
  }

  @Override
  public @NotNull PsiFile createFile(@NotNull FileViewProvider viewProvider) {
    return new EjsPsiFile(viewProvider);
  }
}
