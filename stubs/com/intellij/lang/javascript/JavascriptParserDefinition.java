// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.javascript;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/** A plain JavaScript reading: words, strings, punctuation; braces nest into block statements, a block left open is an error. */
public class JavascriptParserDefinition implements ParserDefinition {
  private final IFileElementType fileType;

  public JavascriptParserDefinition() { this(JSTokenTypes.FILE); }

  /** The same reading for files of another language (the stand-in's CSS: rule blocks are brace blocks). */
  protected JavascriptParserDefinition(IFileElementType fileType) { this.fileType = fileType; }

  @Override public Lexer createLexer(Project project) {
    return new LexerBase() {
      @Override protected int token(CharSequence s, int i, int end) {
        char c = s.charAt(i);
        int j = i + 1;
        IElementType type;
        if (Character.isJavaIdentifierPart(c)) {
          while (j < end && Character.isJavaIdentifierPart(s.charAt(j))) j++;
          type = JSTokenTypes.IDENTIFIER;
        }
        else if (c == '"' || c == '\'' || c == '`') {
          while (j < end && s.charAt(j) != c) j += s.charAt(j) == '\\' ? 2 : 1;
          j = Math.min(end, j + 1);
          type = JSTokenTypes.STRING_LITERAL;
        }
        else type = c == '{' ? JSTokenTypes.LBRACE : c == '}' ? JSTokenTypes.RBRACE : JSTokenTypes.PUNCTUATION;
        addToken(j, type);
        return j;
      }
    };
  }

  @Override public PsiParser createParser(Project project) {
    return (root, builder) -> {
      PsiBuilder.Marker file = builder.mark();
      while (!builder.eof()) parseToken(builder);
      file.done(root);
      return builder.getTreeBuilt();
    };
  }

  /**
   * Only brace blocks become nodes; the JavaScript plugin's parser builds statements and
   * expressions from its full grammar.
   */
  private void parseToken(PsiBuilder builder) {
    if (builder.getTokenType() != JSTokenTypes.LBRACE) {
      builder.advanceLexer();
      return;
    }
    PsiBuilder.Marker block = builder.mark();
    builder.advanceLexer();
    while (!builder.eof() && builder.getTokenType() != JSTokenTypes.RBRACE) parseInBlock(builder);
    if (builder.eof()) builder.error("'}' expected");
    builder.advanceLexer();
    block.done(JSTokenTypes.BLOCK_STATEMENT);
  }

  protected void parseInBlock(PsiBuilder builder) { parseToken(builder); }

  @Override public IFileElementType getFileNodeType() { return fileType; }

  /**
   * Empty here, so no comment is skipped; the JavaScript plugin lists its comment token types.
   */
  @Override public TokenSet getCommentTokens() { return TokenSet.EMPTY; }

  @Override public TokenSet getStringLiteralElements() { return TokenSet.create(JSTokenTypes.STRING_LITERAL); }

  @Override public PsiElement createElement(ASTNode node) {
    return node.getElementType() == JSTokenTypes.BLOCK_STATEMENT ? new JSBlockStatement(node) : new ASTWrapperPsiElement(node);
  }

  /**
   * A plain file here; the JavaScript plugin returns its own JavaScript file class.
   */
  @Override public PsiFile createFile(FileViewProvider viewProvider) { return new PsiFileImpl(fileType, viewProvider); }
}
