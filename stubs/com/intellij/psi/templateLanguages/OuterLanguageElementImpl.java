// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.templateLanguages;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

/** A leaf of one language's tree standing for text that belongs to another language of the file. */
public class OuterLanguageElementImpl extends LeafPsiElement {
  public OuterLanguageElementImpl(IElementType type, CharSequence text) { super(type, text); }

  @Override public String toString() { return "OuterLanguageElement(" + getElementType() + ")"; }
}
