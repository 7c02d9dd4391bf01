// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.tree.IElementType;

/** A node of the syntax tree; offsets are counted from the root each time. */
public abstract class TreeElement extends UserDataHolderBase implements ASTNode {
  private final IElementType type;
  CompositeElement parent;

  protected TreeElement(IElementType type) { this.type = type; }

  @Override public IElementType getElementType() { return type; }

  @Override public ASTNode getTreeParent() { return parent; }

  @Override public int getStartOffset() {
    if (parent == null) return 0;
    int offset = parent.getStartOffset();
    for (TreeElement sibling : parent.children) {
      if (sibling == this) break;
      offset += sibling.getTextLength();
    }
    return offset;
  }

  @Override public TextRange getTextRange() {
    int start = getStartOffset();
    return new TextRange(start, start + getTextLength());
  }

  @Override public ASTNode getTreeNext() {
    if (parent == null) return null;
    int i = parent.children.indexOf(this);
    return i + 1 < parent.children.size() ? parent.children.get(i + 1) : null;
  }

  @Override public ASTNode getTreePrev() {
    if (parent == null) return null;
    int i = parent.children.indexOf(this);
    return i > 0 ? parent.children.get(i - 1) : null;
  }
}
