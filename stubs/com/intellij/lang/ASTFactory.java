// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;

/** Makes tree leaves; a language's registered factory (lang.ast.factory) comes first. */
public class ASTFactory {
  private static final ASTFactory DEFAULT = new ASTFactory();
  private static final LanguageExtension<ASTFactory> FACTORIES = new LanguageExtension<>("com.intellij.lang.ast.factory");

  public LeafElement createLeaf(IElementType type, CharSequence text) {
    return type == TokenType.WHITE_SPACE ? new PsiWhiteSpaceImpl(text) : new LeafPsiElement(type, text);
  }

  public static LeafElement leaf(IElementType type, CharSequence text) {
    ASTFactory factory = type.getLanguage() == null ? null : FACTORIES.forLanguage(type.getLanguage());
    LeafElement leaf = factory == null ? null : factory.createLeaf(type, text);
    return leaf != null ? leaf : DEFAULT.createLeaf(type, text);
  }
}
