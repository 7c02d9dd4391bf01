/*
 * Groups a non-empty run of formatter blocks into one block whose text range runs from the first
 * child's start offset to the last child's end offset. The constructor makes itself the parent of
 * every child that implements BlockWithParent, so nested groups can later walk upward through
 * getParent. The group supplies no wrap, alignment or spacing of its own. For a new child, a
 * top-level group takes its attributes from its first child, while a sub-block hands the question
 * to its enclosing group.
 */
package com.jetbrains.lang.ejs.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.formatting.templateLanguages.BlockWithParent;
import com.intellij.openapi.util.TextRange;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsSyntheticGroupBlock implements Block, BlockWithParent, EjsBlock {
  @NotNull private final List<Block> myChildBlocks;
  @NotNull private final TextRange myTextRange;
  @Nullable private final Indent myIndent;
  /**
   * Set by an enclosing group's constructor through setParent; a sub-block reads it in
   * getChildAttributes to reach that group.
   */
  @Nullable private BlockWithParent myParent;
  /**
   * Chooses the strategy in getChildAttributes: false answers from the first child, true defers to
   * the parent group.
   */
  private final boolean mySubBlock;

  protected EjsSyntheticGroupBlock(@NotNull List<Block> childBlocks, @Nullable Indent indent, boolean subBlock) {
    myIndent = indent;
    mySubBlock = subBlock;
    // With assertions off, an empty list is not caught here and fails instead at the get(0) below.
    assert childBlocks.size() > 0 : "Attempt to create an empty block";
    myChildBlocks = childBlocks;

    final Block startBlock = myChildBlocks.get(0);
    final Block endBlock = myChildBlocks.get(myChildBlocks.size() - 1);
    // Assumes the children are in document order, e.g. children spanning 10..15 and 20..30 give a
    // group range of 10..30.
    myTextRange = new TextRange(startBlock.getTextRange().getStartOffset(), endBlock.getTextRange().getEndOffset());

    // Linking the children back to this group lets child sub-groups delegate their child
    // attributes upward.
    for (Block block : myChildBlocks) {
      if (block instanceof BlockWithParent) {
        ((BlockWithParent)block).setParent(this);
      }
    }
  }

  @NotNull
  @Override
  public TextRange getTextRange() {
    return myTextRange;
  }

  @NotNull
  @Override
  public List<Block> getSubBlocks() {
    return myChildBlocks;
  }

  @Nullable
  @Override
  public Wrap getWrap() {
    return null;
  }

  @Nullable
  @Override
  public Indent getIndent() {
    return myIndent;
  }

  @Nullable
  @Override
  public Alignment getAlignment() {
    return null;
  }

  @Nullable
  @Override
  public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
    return null;
  }

  @NotNull
  @Override
  public ChildAttributes getChildAttributes(int newChildIndex) {
    // Top-level group: index 0, or a first child that is not an EJS template block, gets no indent
    // and no alignment.
    if (!mySubBlock) {
      final Block block = myChildBlocks.get(0);
      if (newChildIndex != 0 && block instanceof EjsTemplateLanguageBlock) {
        return block.getChildAttributes(newChildIndex);
      }
      return new ChildAttributes(Indent.getNoneIndent(), null);
    }

    // Recursion climbs one group per step and stops at a non-sub-block group or at a parent that
    // is not a group, which yields no indent.
    final BlockWithParent parent = getParent();
    if (parent instanceof EjsSyntheticGroupBlock) {
      return ((EjsSyntheticGroupBlock)parent).getChildAttributes(newChildIndex);
    }
    return new ChildAttributes(Indent.getNoneIndent(), null);
  }

  @Override
  public boolean isIncomplete() {
    return false;
  }

  @Override
  public boolean isLeaf() {
    return false;
  }

  @Nullable
  @Override
  public BlockWithParent getParent() {
    return myParent;
  }

  @Override
  public void setParent(@Nullable BlockWithParent newParent) {
    myParent = newParent;
  }

  @Override
  public boolean startsWithEQ() {
    // Only the first child decides, so a group counts as starting with an EQ opener exactly when
    // its first block does.
    final Block block = myChildBlocks.get(0);
    return block instanceof EjsBlock && ((EjsBlock)block).startsWithEQ();
  }
}
