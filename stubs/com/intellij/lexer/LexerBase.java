// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lexer;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

/** A lexer that cuts the whole buffer into tokens at start; subclasses add them in order with addToken. */
public abstract class LexerBase extends Lexer {
  private final List<IElementType> types = new ArrayList<>();
  private final List<Integer> ends = new ArrayList<>();
  private int startOffset, endOffset, index;

  /** Unless a subclass cuts the text itself: runs of whitespace, and at each other offset the token that [token] adds. */
  protected void lex(CharSequence s, int start, int end) {
    int i = start;
    while (i < end) {
      int j = i + 1;
      if (Character.isWhitespace(s.charAt(i))) {
        while (j < end && Character.isWhitespace(s.charAt(j))) j++;
        addToken(j, TokenType.WHITE_SPACE);
      }
      else j = token(s, i, end);
      i = j;
    }
  }

  /** Adds the token that starts at [i] and answers where it ends. */
  protected int token(CharSequence s, int i, int end) { throw new UnsupportedOperationException(); }

  /** Adds the token that ends at [end] and starts where the previous one ended. */
  protected void addToken(int end, IElementType type) {
    if (end <= (ends.isEmpty() ? startOffset : ends.get(ends.size() - 1))) return;
    types.add(type);
    ends.add(end);
  }

  /**
   * initialState is ignored and the whole range is cut at once, so there is no state to resume
   * from.
   */
  @Override public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    types.clear();
    ends.clear();
    index = 0;
    lex(buffer, startOffset, endOffset);
  }

  @Override public IElementType getTokenType() { return index < types.size() ? types.get(index) : null; }

  @Override public int getTokenStart() { return index == 0 ? startOffset : ends.get(index - 1); }

  @Override public int getTokenEnd() { return index < ends.size() ? ends.get(index) : endOffset; }

  @Override public void advance() { index++; }
}
