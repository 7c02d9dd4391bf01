/*
 * Tokenizes an EJS template range in one pass: lex finds each occurrence of the shared open
 * delimiter and emits the markup before it, then a whole comment or the longest opener, the
 * block's inside and CLOSE. lexContent trims the inside and picks the include, filter or plain
 * path, lexFilter splits a filter chain, and findClose locates closers for comments and blocks.
 */
package com.jetbrains.lang.ejs;

import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;
import com.jetbrains.lang.ejs.util.EjsUtils;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts an EJS template into markup (OUTER_CONTENT), delimiters, and the code between them, with the
 * delimiter tables of EjsUtils for the project. Inside `<% %>` an `include` gives INCLUDE and FILE_PATH;
 * inside `<%=: %>` the part after the first `|` is a filter chain.
 */
class EjsLexer extends LexerBase {
  private static final String INCLUDE_KEYWORD = "include";
  private final String myOpenDelimiter;
  private final List<Pair<String, IElementType>> myOpeners = new ArrayList<>();
  private final List<Pair<String, IElementType>> myClosers;
  private final Pair<String, IElementType> myComment;

  EjsLexer(@Nullable Project project) {
    myOpenDelimiter = EjsUtils.getDelimiters(project).first;
    // The filter opener goes first, so between openers of equal length it wins, as the choice
    // below replaces only on a strictly longer match.
    myOpeners.add(EjsUtils.getFilterBraceInfo(project));
    myOpeners.addAll(EjsUtils.getOpenBracesInfo(project));
    myClosers = EjsUtils.getCloseBraceInfo(project);
    myComment = EjsUtils.getCommentBraceInfo(project);
  }

  @Override
  protected void lex(CharSequence buffer, int start, int end) {
    // Cutting at end keeps indexOf and startsWith from reading past the range, while offsets stay
    // those of the whole buffer.
    String text = buffer.subSequence(0, end).toString();
    int offset = start;
    while (offset < end) {
      int open = text.indexOf(myOpenDelimiter, offset);
      if (open < 0) {
        addToken(end, EjsTokenTypes.OUTER_CONTENT);
        return;
      }
      addToken(open, EjsTokenTypes.OUTER_CONTENT);
      // Comments are checked before openers, so a comment is one token up to its closer, or to end
      // if unclosed.
      if (text.startsWith(myComment.first, open)) {
        offset = findClose(text, open + myComment.first.length(), end)[1];
        addToken(offset, myComment.second);
        continue;
      }
      // The longest opener wins: "<%==" before "<%=" before "<%".
      Pair<String, IElementType> opener = null;
      for (Pair<String, IElementType> candidate : myOpeners) {
        if (text.startsWith(candidate.first, open) && (opener == null || candidate.first.length() > opener.first.length())) {
          opener = candidate;
        }
      }
      // For a<%= x %>b with openers <% and <%=: open is 1, <%= wins, content starts at 4,
      // findClose gives [7, 9] and CLOSE ends at 9.
      int contentStart = open + opener.first.length();
      addToken(contentStart, opener.second);
      int[] close = findClose(text, contentStart, end);
      lexContent(text, contentStart, close[0], opener.second);
      // An unclosed block gets [end, end], so CLOSE is placed at end and the loop stops.
      addToken(close[1], EjsTokenTypes.CLOSE);
      offset = close[1];
    }
  }

  /**
   * The first closer at or after [from]: its start and end, or [end, end] when there is none.
   */
  private int[] findClose(String text, int from, int end) {
    for (int i = from; i < end; i++) {
      for (Pair<String, IElementType> closer : myClosers) {
        // The earliest position wins and, at one position, the first listed closer; the length
        // check keeps a match inside end.
        if (text.startsWith(closer.first, i) && i + closer.first.length() <= end) return new int[]{i, i + closer.first.length()};
      }
    }
    return new int[]{end, end};
  }

  private void lexContent(String text, int from, int to, IElementType opener) {
    int start = skipSpaces(text, from, to);
    addToken(start, TokenType.WHITE_SPACE);
    int end = to;
    while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
    // Only a plain OPEN block looks for include, and only as a whole word, so includes x stays
    // INNER_CONTENT; <% include header %> gives INCLUDE, spaces, FILE_PATH header.
    if (opener == EjsTokenTypes.OPEN && text.startsWith(INCLUDE_KEYWORD, start) &&
        (start + INCLUDE_KEYWORD.length() == end || Character.isWhitespace(text.charAt(start + INCLUDE_KEYWORD.length())))) {
      addToken(start + INCLUDE_KEYWORD.length(), EjsTokenTypes.INCLUDE);
      addToken(skipSpaces(text, start + INCLUDE_KEYWORD.length(), end), TokenType.WHITE_SPACE);
      addToken(end, EjsTokenTypes.FILE_PATH);
    }
    else if (opener == EjsTokenTypes.OPEN_FILTER) {
      lexFilter(text, start, end);
    }
    else {
      addToken(end, EjsTokenTypes.INNER_CONTENT);
    }
    // The trailing whitespace trimmed off above fills the gap up to the closer.
    addToken(to, TokenType.WHITE_SPACE);
  }

  /**
   * `expression | name:arg, arg | name`: the expression is JavaScript, the rest filter tokens.
   */
  private void lexFilter(String text, int start, int end) {
    int bar = text.indexOf('|', start);
    // A bar past this block's content does not count, so the whole content is one INNER_CONTENT.
    if (bar < 0 || bar >= end) {
      addToken(end, EjsTokenTypes.INNER_CONTENT);
      return;
    }
    int expressionEnd = bar;
    while (expressionEnd > start && Character.isWhitespace(text.charAt(expressionEnd - 1))) expressionEnd--;
    // For x | upper:'a', b this gives INNER_CONTENT x, spaces, the bar's type, spaces,
    // FILTER_CONTENT upper, the colon's type, FILTER_CONTENT 'a', the comma's type, spaces,
    // FILTER_CONTENT b.
    addToken(expressionEnd, EjsTokenTypes.INNER_CONTENT);
    addToken(bar, TokenType.WHITE_SPACE);
    int i = bar;
    while (i < end) {
      char c = text.charAt(i);
      if (Character.isWhitespace(c)) {
        i = skipSpaces(text, i, end);
        addToken(i, TokenType.WHITE_SPACE);
      }
      else if (c == '|' || c == ':' || c == ',') {
        addToken(++i, EjsTokenTypes.FACTORY.getType(String.valueOf(c)));
      }
      else if (c == '\'' || c == '"') {
        int quote = text.indexOf(c, i + 1);
        // A quoted argument runs through its closing quote, or to end when none comes before it.
        i = quote < 0 || quote >= end ? end : quote + 1;
        addToken(i, EjsTokenTypes.FILTER_CONTENT);
      }
      else {
        while (i < end && !Character.isWhitespace(text.charAt(i)) && "|:,'\"".indexOf(text.charAt(i)) < 0) i++;
        // The current character is none of the stop characters, so i always advances and the loop
        // ends.
        addToken(i, EjsTokenTypes.FILTER_CONTENT);
      }
    }
  }

  private static int skipSpaces(String text, int from, int to) {
    while (from < to && Character.isWhitespace(text.charAt(from))) from++;
    return from;
  }
}
