// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.tree;

import com.intellij.psi.TokenType;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TokenSet {
  public static final TokenSet EMPTY = new TokenSet(new IElementType[0]);
  public static final TokenSet WHITE_SPACE = new TokenSet(new IElementType[]{TokenType.WHITE_SPACE});
  private final Set<IElementType> types;

  private TokenSet(IElementType[] types) { this.types = new LinkedHashSet<>(Arrays.asList(types)); }

  public static TokenSet create(IElementType... types) { return new TokenSet(types); }

  public static TokenSet orSet(TokenSet... sets) {
    Set<IElementType> all = new LinkedHashSet<>();
    for (TokenSet s : sets) all.addAll(s.types);
    return new TokenSet(all.toArray(new IElementType[0]));
  }

  public boolean contains(IElementType type) { return type != null && types.contains(type); }
}
