// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.impl;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Hands the parser the tokens less whitespace and comments, and builds the tree from the markers it closes. */
public class PsiBuilderImpl implements PsiBuilder {
  private final CharSequence text;
  private final List<IElementType> types = new ArrayList<>();
  private final List<Integer> starts = new ArrayList<>();
  private final List<Integer> ends = new ArrayList<>();
  private final TokenSet skipped;
  private final List<M> open = new ArrayList<>();
  private final List<M> top = new ArrayList<>();
  private int current;

  public PsiBuilderImpl(ParserDefinition definition, Lexer lexer, CharSequence text) {
    this(definition, text, TokenSet.EMPTY);
    lexer.start(text, 0, text.length(), 0);
    for (; lexer.getTokenType() != null; lexer.advance()) addToken(lexer.getTokenType(), lexer.getTokenStart(), lexer.getTokenEnd());
  }

  /** A builder over tokens added with {@link #addToken}; [alsoSkipped] are skipped like whitespace. */
  public PsiBuilderImpl(ParserDefinition definition, CharSequence text, TokenSet alsoSkipped) {
    this.text = text;
    skipped = TokenSet.orSet(definition.getWhitespaceTokens(), definition.getCommentTokens(), alsoSkipped);
  }

  public void addToken(IElementType type, int start, int end) {
    types.add(type);
    starts.add(start);
    ends.add(end);
  }

  private boolean skipped(int i) { return skipped.contains(types.get(i)); }

  private void skip() { while (current < types.size() && skipped(current)) current++; }

  private int backOff(int position, int min) {
    while (position > min && skipped(position - 1)) position--;
    return position;
  }

  @Override public Marker mark() {
    skip();
    M m = new M(current);
    open.add(m);
    return m;
  }

  @Override public IElementType getTokenType() {
    skip();
    return current < types.size() ? types.get(current) : null;
  }

  @Override public String getTokenText() {
    skip();
    return current < types.size() ? text.subSequence(starts.get(current), ends.get(current)).toString() : null;
  }

  @Override public void advanceLexer() {
    skip();
    if (current < types.size()) current++;
  }

  @Override public boolean eof() { return getTokenType() == null; }

  @Override public void error(String message) {
    M m = new M(backOff(current, 0));
    m.close(TokenType.ERROR_ELEMENT, m.start, message);
  }

  @Override public ASTNode getTreeBuilt() {
    M root = top.get(0);
    // The root is stretched over every token; the platform instead reports tokens left outside the
    // root marker.
    root.start = 0;
    root.end = types.size();
    return build(root);
  }

  private CompositeElement build(M m) {
    CompositeElement node = m.type == TokenType.ERROR_ELEMENT ? new PsiErrorElementImpl(m.error)
                            : m.type instanceof IFileElementType ? new FileElement(m.type) : new CompositeElement(m.type);
    m.children.sort(Comparator.comparingInt(c -> c.start));
    int i = m.start, child = 0;
    while (true) {
      while (child < m.children.size() && m.children.get(child).start <= i) {
        M c = m.children.get(child++);
        node.rawAddChild(build(c));
        i = Math.max(i, c.end);
      }
      if (i >= m.end) break;
      node.rawAddChild(ASTFactory.leaf(types.get(i), text.subSequence(starts.get(i), ends.get(i))));
      i++;
    }
    return node;
  }

  private final class M implements Marker {
    int start, end;
    IElementType type;
    String error;
    final List<M> children = new ArrayList<>();

    M(int start) { this.start = start; }

    void close(IElementType type, int end, String error) {
      this.type = type;
      this.end = end;
      this.error = error;
      // Closing out of order is accepted silently here; the platform throws when a marker opened
      // later is still not done.
      open.remove(this);
      (open.isEmpty() ? top : open.get(open.size() - 1).children).add(this);
    }

    @Override public void done(IElementType type) { close(type, Math.max(start, backOff(current, start)), null); }
  }
}
