// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.formatter.common;

import com.intellij.formatting.*;
import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

/** Shows the leaf blocks of another language's model that lie in [range], as one block. */
public class InjectedLanguageBlockWrapper implements Block {
  private final Block original;
  private final TextRange range;
  private final Indent indent;

  /**
   * The startOffset is ignored, so leaf ranges stay in the original model's offsets; IntelliJ's
   * wrapper shifts the original blocks by this offset.
   */
  public InjectedLanguageBlockWrapper(Block original, int startOffset, TextRange range, Indent indent) {
    this.original = original;
    this.range = range;
    this.indent = indent;
  }

  @Override public TextRange getTextRange() { return range; }

  @Override public List<Block> getSubBlocks() {
    List<Block> leaves = new ArrayList<>();
    collect(original, leaves);
    return leaves;
  }

  private void collect(Block block, List<Block> leaves) {
    if (!block.getTextRange().isEmpty() && block.getSubBlocks().isEmpty() && range.contains(block.getTextRange())) leaves.add(block);
    for (Block child : block.getSubBlocks()) collect(child, leaves);
  }

  @Override public Wrap getWrap() { return null; }

  @Override public Indent getIndent() { return indent; }

  @Override public Alignment getAlignment() { return null; }

  @Override public Spacing getSpacing(Block child1, Block child2) { return original.getSpacing(child1, child2); }

  @Override public ChildAttributes getChildAttributes(int newChildIndex) { return new ChildAttributes(Indent.getNoneIndent(), null); }

  @Override public boolean isIncomplete() { return false; }

  @Override public boolean isLeaf() { return false; }
}
