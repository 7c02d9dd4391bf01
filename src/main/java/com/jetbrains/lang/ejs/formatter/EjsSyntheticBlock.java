/*
 * Synthetic block that puts every EjsBlock whose startsWithEQ() is false on its own line. It also
 * gives a new child inserted right after a JS-statement opener a normal indent. Its first and last
 * sub-block accessors feed the tag block's spacing checks.
 */
package com.jetbrains.lang.ejs.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;
import com.intellij.xml.template.formatter.TemplateSyntheticBlock;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsSyntheticBlock extends TemplateSyntheticBlock {
  public EjsSyntheticBlock(List<Block> subBlocks, Block parent, Indent indent, XmlFormattingPolicy policy, Indent childIndent) {
    super(subBlocks, parent, indent, policy, childIndent);
  }

  @Override
  public Spacing getSpacing(Block child1, @NotNull Block child2) {
    // Either neighbour qualifying is enough to force the line break.
    if (child1 instanceof EjsBlock && !((EjsBlock)child1).startsWithEQ()) {
      return Spacing.createSpacing(0, 0, 1, false, 1);
    }
    if (child2 instanceof EjsBlock && !((EjsBlock)child2).startsWithEQ()) {
      return Spacing.createSpacing(0, 0, 1, false, 1);
    }
    return super.getSpacing(child1, child2);
  }

  /**
   * Normal indent relative to this block, with no alignment, overrides the inherited attributes
   * only after an opener.
   */
  @Override
  @NotNull
  public ChildAttributes getChildAttributes(int newChildIndex) {
    ChildAttributes attributes = super.getChildAttributes(newChildIndex);
    return EjsFormattingModelBuilder.afterOpenBlock(getSubBlocks(), newChildIndex)
           ? new ChildAttributes(Indent.getNormalIndent(true), null)
           : attributes;
  }

  /**
   * Returns null for an empty block, so the two type checks return false.
   */
  @Nullable
  public Block firstBlock() {
    List<Block> subBlocks = getSubBlocks();
    return subBlocks.isEmpty() ? null : subBlocks.iterator().next();
  }

  public boolean startsWithEjsBlock() {
    return firstBlock() instanceof EjsBlock;
  }

  @Nullable
  public Block lastBlock() {
    List<Block> subBlocks = getSubBlocks();
    return subBlocks.isEmpty() ? null : subBlocks.get(subBlocks.size() - 1);
  }

  public boolean endsWithEjsBlock() {
    return lastBlock() instanceof EjsBlock;
  }
}
