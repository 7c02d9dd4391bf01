/*
 * Builds AST leaf nodes for EJS parsing by wrapping the two template token types as outer-language
 * elements and handing every other token type to the platform's default factory.
 */
package com.jetbrains.lang.ejs;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.templateLanguages.OuterLanguageElementImpl;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsAstFactory extends ASTFactory {
  @Override
  @Nullable
  public LeafElement createLeaf(@NotNull IElementType type, @NotNull CharSequence text) {
    // Template tokens become outer-language leaves
    if (((type == EjsTokenTypes.OUTER_TEMPLATE_ELEMENT) ||
        (type == EjsTokenTypes.INNER_TEMPLATE_ELEMENT))) {
      return new OuterLanguageElementImpl(type, text);
    }

    // Every other token type gets whatever leaf the base factory builds.
    return super.createLeaf(type, text);
  }
}
