// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class CompositeElement extends TreeElement {
  final List<TreeElement> children = new ArrayList<>();
  private PsiElement psi;

  public CompositeElement(IElementType type) { super(type); }

  public void rawAddChild(ASTNode child) {
    TreeElement element = (TreeElement)child;
    element.parent = this;
    children.add(element);
  }

  @Override public String getText() {
    StringBuilder sb = new StringBuilder();
    for (TreeElement child : children) sb.append(child.getText());
    return sb.toString();
  }

  @Override public int getTextLength() {
    int length = 0;
    for (TreeElement child : children) length += child.getTextLength();
    return length;
  }

  @Override public ASTNode getFirstChildNode() { return children.isEmpty() ? null : children.get(0); }

  @Override public ASTNode getLastChildNode() { return children.isEmpty() ? null : children.get(children.size() - 1); }

  @Override public synchronized PsiElement getPsi() {
    if (psi == null) {
      ParserDefinition definition = getElementType().getLanguage() == null ? null : LanguageParserDefinitions.INSTANCE.forLanguage(getElementType().getLanguage());
      psi = definition == null ? new ASTWrapperPsiElement(this) : definition.createElement(this);
    }
    return psi;
  }

  protected void setPsi(PsiElement psi) { this.psi = psi; }
}
