// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xml.template.formatter;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.formatter.xml.XmlBlock;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;

import java.util.List;

public class TemplateXmlBlock extends XmlBlock {
  private final AbstractXmlTemplateFormattingModelBuilder builder;

  public TemplateXmlBlock(AbstractXmlTemplateFormattingModelBuilder builder, ASTNode node, Wrap wrap, Alignment alignment,
                          XmlFormattingPolicy policy, Indent indent, TextRange textRange) {
    super(node, wrap, alignment, policy, indent, textRange);
    this.builder = builder;
  }

  @Override protected List<Block> buildChildren() {
    return builder.markupBlocks(AbstractXmlTemplateFormattingModelBuilder.children(myNode), myXmlFormattingPolicy, Indent.getNoneIndent());
  }
}
