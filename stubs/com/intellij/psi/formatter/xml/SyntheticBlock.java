// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.formatter.xml;

import com.intellij.formatting.*;
import com.intellij.openapi.util.TextRange;

import java.util.List;

/** A block over a run of sibling blocks that has no tree node of its own. */
public class SyntheticBlock implements Block {
  private final List<Block> subBlocks;
  private final Indent indent;
  protected final XmlFormattingPolicy myXmlFormattingPolicy;
  private final Indent childIndent;

  public SyntheticBlock(List<Block> subBlocks, Block parent, Indent indent, XmlFormattingPolicy policy, Indent childIndent) {
    this.subBlocks = subBlocks;
    this.indent = indent;
    myXmlFormattingPolicy = policy;
    this.childIndent = childIndent;
  }

  @Override public TextRange getTextRange() {
    return new TextRange(subBlocks.get(0).getTextRange().getStartOffset(), subBlocks.get(subBlocks.size() - 1).getTextRange().getEndOffset());
  }

  @Override public List<Block> getSubBlocks() { return subBlocks; }

  @Override public Wrap getWrap() { return null; }

  @Override public Indent getIndent() { return indent; }

  @Override public Alignment getAlignment() { return null; }

  /**
   * No spacing rules here; the platform's SyntheticBlock works spacing out from the formatting
   * policy.
   */
  @Override public Spacing getSpacing(Block child1, Block child2) { return null; }

  @Override public ChildAttributes getChildAttributes(int newChildIndex) { return new ChildAttributes(childIndent, null); }

  @Override public boolean isIncomplete() { return false; }

  @Override public boolean isLeaf() { return false; }
}
