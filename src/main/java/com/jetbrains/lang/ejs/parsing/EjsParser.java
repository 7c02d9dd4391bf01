/*
 * Builds the syntax tree for a whole file: one root marker spans everything EjsSimpleParser
 * consumes from the builder, and it is closed with the given root type before the finished tree is
 * returned.
 */
package com.jetbrains.lang.ejs.parsing;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.EjsSimpleParser;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class EjsParser implements PsiParser {

  @NotNull
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    final PsiBuilder.Marker rootMarker = builder.mark();
    // The four listed openers are passed as one group, while the filter opener and the closing
    // delimiter are passed separately.
    final EjsSimpleParser ejsSimpleParser = new EjsSimpleParser(EjsTokenTypes.PAIR_OF_BRACES, Arrays.<IElementType>asList(
      EjsTokenTypes.OPEN,
      EjsTokenTypes.OPEN_EQ,
      EjsTokenTypes.OPEN_EQ_EQ,
      EjsTokenTypes.OPEN_EQ_GENERATOR
    ), EjsTokenTypes.OPEN_FILTER, EjsTokenTypes.CLOSE);
    ejsSimpleParser.parse(builder);
    // The root marker is closed only after parsing, so it covers every token.
    rootMarker.done(root);
    return builder.getTreeBuilt();
  }
}
