// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.formatter.common;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;

import java.util.List;

/** A block over one tree node; its children are built once, when first asked for. */
public abstract class AbstractBlock implements Block {
  protected final ASTNode myNode;
  protected final Wrap myWrap;
  protected final Alignment myAlignment;
  private final Indent indent;
  private List<Block> subBlocks;

  protected AbstractBlock(ASTNode node, Wrap wrap, Alignment alignment, Indent indent) {
    myNode = node;
    myWrap = wrap;
    myAlignment = alignment;
    this.indent = indent;
  }

  protected abstract List<Block> buildChildren();

  public ASTNode getNode() { return myNode; }

  @Override public TextRange getTextRange() { return myNode.getTextRange(); }

  @Override public List<Block> getSubBlocks() {
    if (subBlocks == null) subBlocks = buildChildren();
    return subBlocks;
  }

  @Override public Wrap getWrap() { return myWrap; }

  @Override public Indent getIndent() { return indent; }

  @Override public Alignment getAlignment() { return myAlignment; }

  @Override public Spacing getSpacing(Block child1, Block child2) { return null; }

  @Override public ChildAttributes getChildAttributes(int newChildIndex) { return new ChildAttributes(Indent.getNoneIndent(), null); }

  /**
   * Always false here; IntelliJ's AbstractBlock checks the node for an error element at its end.
   */
  @Override public boolean isIncomplete() { return false; }

  @Override public boolean isLeaf() { return myNode.getFirstChildNode() == null; }
}
