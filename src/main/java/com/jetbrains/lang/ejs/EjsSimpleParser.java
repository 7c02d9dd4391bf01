/*
 * Builds pair nodes from the EJS token stream with node types the caller supplies: parse skips
 * ahead to each opener, parsePair wraps the opener, filter chain, include statements and closer in
 * one node, and wrap makes each one-token node.
 */
package com.jetbrains.lang.ejs;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.psi.EjsFilterTokenTypes;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Wraps each run from an opener to its closer in one pair node; the opener and the closer get a node
 * of their own type, an include gets INCLUDE_STATEMENT with its FILE_PATH, and a filter opener's
 * content gets the filter chain nodes. Markup stays where it is. A pair that reaches the end of the
 * file without its closer gets an error.
 */
public class EjsSimpleParser {
  private final IElementType myPairType;
  private final List<IElementType> myOpeners;
  private final IElementType myFilterOpener;
  private final IElementType myCloser;

  public EjsSimpleParser(@NotNull IElementType pairType,
                         @NotNull List<IElementType> openers,
                         @NotNull IElementType filterOpener,
                         @NotNull IElementType closer) {
    myPairType = pairType;
    myOpeners = openers;
    myFilterOpener = filterOpener;
    myCloser = closer;
  }

  public void parse(@NotNull PsiBuilder builder) {
    while (!builder.eof()) {
      IElementType type = builder.getTokenType();
      // Tokens outside any pair are consumed without a node of their own.
      if (myOpeners.contains(type) || type == myFilterOpener) {
        parsePair(builder);
      }
      else {
        builder.advanceLexer();
      }
    }
  }

  private void parsePair(PsiBuilder builder) {
    PsiBuilder.Marker pair = builder.mark();
    IElementType opener = builder.getTokenType();
    wrap(builder, opener);
    // The chain is parsed straight after the opener, so it spans the content up to the closer.
    if (opener == myFilterOpener) {
      parseFilterChain(builder);
    }
    // Any other token before the closer joins the pair without a node of its own.
    while (!builder.eof() && builder.getTokenType() != myCloser) {
      if (builder.getTokenType() == EjsTokenTypes.INCLUDE) {
        parseInclude(builder);
      }
      else {
        builder.advanceLexer();
      }
    }
    if (builder.getTokenType() == myCloser) {
      wrap(builder, myCloser);
    }
    else {
      // With no closer before end of file the error lands there, and the pair is still closed
      // below so every marker is done.
      builder.error(EjsBundle.message("ejs.parser.close.expected"));
    }
    pair.done(myPairType);
  }

  private static void parseInclude(PsiBuilder builder) {
    PsiBuilder.Marker statement = builder.mark();
    // Steps past INCLUDE; the statement holds FILE_PATH only when it comes right after.
    builder.advanceLexer();
    if (builder.getTokenType() == EjsTokenTypes.FILE_PATH) {
      wrap(builder, EjsTokenTypes.FILE_PATH);
    }
    statement.done(EjsTokenTypes.INCLUDE_STATEMENT);
  }

  private void parseFilterChain(PsiBuilder builder) {
    // An empty filter block gets no chain node.
    if (builder.eof() || builder.getTokenType() == myCloser) return;
    PsiBuilder.Marker chain = builder.mark();
    // The expression before the first bar is inside the chain node but in no filter.
    skipUntilChainEnd(builder);
    // With each bar an EJS_OR, x | upper:'a' | trim gives two EJS_FILTER nodes named upper and
    // trim, with :'a' as plain tokens in the first.
    while (builder.getTokenType() == EjsFilterTokenTypes.EJS_OR) {
      builder.advanceLexer();
      PsiBuilder.Marker filter = builder.mark();
      if (builder.getTokenType() == EjsTokenTypes.FILTER_CONTENT) {
        wrap(builder, EjsFilterTokenTypes.EJS_FILTER_NAME);
      }
      skipUntilChainEnd(builder);
      filter.done(EjsFilterTokenTypes.EJS_FILTER);
    }
    chain.done(EjsFilterTokenTypes.EJS_FILTER_CHAIN);
  }

  private void skipUntilChainEnd(PsiBuilder builder) {
    while (!builder.eof() && builder.getTokenType() != myCloser && builder.getTokenType() != EjsFilterTokenTypes.EJS_OR) {
      builder.advanceLexer();
    }
  }

  private static void wrap(PsiBuilder builder, IElementType type) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    marker.done(type);
  }
}
