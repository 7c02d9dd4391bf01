// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.formatter.xml;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.formatter.common.AbstractBlock;

import java.util.List;

/** A block of the markup tree; template-aware subclasses build its children. */
public class XmlBlock extends AbstractBlock {
  protected final XmlFormattingPolicy myXmlFormattingPolicy;
  private final TextRange textRange;

  public XmlBlock(ASTNode node, Wrap wrap, Alignment alignment, XmlFormattingPolicy policy, Indent indent, TextRange textRange) {
    super(node, wrap, alignment, indent);
    myXmlFormattingPolicy = policy;
    this.textRange = textRange;
  }

  @Override public TextRange getTextRange() { return textRange != null ? textRange : super.getTextRange(); }

  /**
   * Empty here; the platform's XmlBlock builds blocks from its node's children.
   */
  @Override protected List<Block> buildChildren() { return List.of(); }
}
