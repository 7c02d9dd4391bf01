// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.html;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.html.HtmlFileImpl;
import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;

import static com.intellij.psi.xml.XmlElementType.*;

/** A plain HTML reading: tags, end tags, comments, words and whitespace; tags nest into XML_TAG nodes. */
public class HTMLParserDefinition implements ParserDefinition {
  private static final Set<String> VOID = Set.of("area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "source", "track", "wbr", "!doctype");

  @Override public Lexer createLexer(Project project) {
    return new LexerBase() {
      @Override protected int token(CharSequence s, int i, int end) {
        char c = s.charAt(i);
        int j = i + 1;
        IElementType type;
        if (c == '<' && startsWith(s, i, end, "<!--")) {
          int close = indexOf(s, "-->", i, end);
          j = close < 0 ? end : close + 3;
          type = XML_COMMENT;
        }
        else if (c == '<' && j < end && (Character.isLetter(s.charAt(j)) || s.charAt(j) == '/' || s.charAt(j) == '!')) {
          char quote = 0;
          while (j < end && (quote != 0 || s.charAt(j) != '>')) {
            char d = s.charAt(j++);
            if (quote == 0 && (d == '"' || d == '\'')) quote = d;
            else if (d == quote) quote = 0;
          }
          j = Math.min(end, j + 1);
          // A whole tag with its attributes is one token here; the platform's HTML lexer splits
          // tags into start, name, attribute and end tokens.
          type = s.charAt(i + 1) == '/' ? XML_END_TAG : XML_START_TAG;
        }
        else {
          while (j < end && !Character.isWhitespace(s.charAt(j)) && s.charAt(j) != '<') j++;
          type = XML_DATA_CHARACTERS;
        }
        addToken(j, type);
        return j;
      }
    };
  }

  private static boolean startsWith(CharSequence s, int i, int end, String prefix) {
    return i + prefix.length() <= end && s.subSequence(i, i + prefix.length()).toString().equals(prefix);
  }

  private static int indexOf(CharSequence s, String what, int from, int end) {
    int found = s.subSequence(0, end).toString().indexOf(what, from);
    return found;
  }

  /** The lower-case name of a start or end tag's text. */
  public static String tagName(String text) {
    int i = text.startsWith("</") ? 2 : 1, j = i;
    while (j < text.length() && !Character.isWhitespace(text.charAt(j)) && text.charAt(j) != '>' && text.charAt(j) != '/') j++;
    return text.substring(Math.min(i, j), j).toLowerCase();
  }

  @Override public PsiParser createParser(Project project) {
    return (root, builder) -> {
      PsiBuilder.Marker file = builder.mark();
      Deque<String> open = new ArrayDeque<>();
      while (!builder.eof()) parseNode(builder, open);
      file.done(root);
      return builder.getTreeBuilt();
    };
  }

  private static void parseNode(PsiBuilder builder, Deque<String> open) {
    if (builder.getTokenType() != XML_START_TAG || !builder.getTokenText().startsWith("<")) {
      builder.advanceLexer();
      return;
    }
    PsiBuilder.Marker tag = builder.mark();
    String name = tagName(builder.getTokenText());
    String last = builder.getTokenText();
    builder.advanceLexer();
    while (builder.getTokenType() == XML_START_TAG && !builder.getTokenText().startsWith("<")) {
      last = builder.getTokenText();
      builder.advanceLexer();
    }
    if (last.endsWith("/>") || VOID.contains(name)) {
      tag.done(XML_TAG);
      return;
    }
    open.push(name);
    while (!builder.eof()) {
      if (builder.getTokenType() == XML_END_TAG) {
        String end = tagName(builder.getTokenText());
        if (end.equals(name)) {
          builder.advanceLexer();
          break;
        }
        // An end tag of an enclosing open tag closes this one; the platform's HTML parser also
        // ends tags by HTML's implied-end rules, such as an open p before a div, which this stub
        // skips.
        if (open.contains(end)) break;
      }
      parseNode(builder, open);
    }
    open.pop();
    tag.done(XML_TAG);
  }

  @Override public IFileElementType getFileNodeType() { return HTML_FILE; }

  @Override public TokenSet getCommentTokens() { return TokenSet.create(XML_COMMENT); }

  @Override public TokenSet getStringLiteralElements() { return TokenSet.EMPTY; }

  @Override public PsiElement createElement(ASTNode node) { return node.getElementType() == XML_TAG ? new XmlTagImpl(node) : new ASTWrapperPsiElement(node); }

  @Override public PsiFile createFile(FileViewProvider viewProvider) { return new HtmlFileImpl(viewProvider); }
}
