// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public abstract class LeafElement extends TreeElement {
  private CharSequence text;

  protected LeafElement(IElementType type, CharSequence text) {
    super(type);
    this.text = text;
  }

  @Override public String getText() { return text.toString(); }

  @Override public int getTextLength() { return text.length(); }

  @Override public ASTNode getFirstChildNode() { return null; }

  @Override public ASTNode getLastChildNode() { return null; }

  @Override public PsiElement getPsi() { return (PsiElement)this; }

  /**
   * This stub changes this leaf's text in place and returns the same leaf. The platform puts a new
   * leaf holding the text in this leaf's place and returns that new leaf.
   */
  public LeafElement replaceWithText(String newText) {
    text = newText;
    return this;
  }
}
