// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xml.template.formatter;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;
import com.intellij.psi.formatter.xml.XmlTagBlock;
import com.intellij.psi.xml.XmlElementType;

import java.util.ArrayList;
import java.util.List;

/** A tag: its start-tag pieces, one synthetic block with a normal indent for its content, its end tag. */
public class TemplateXmlTagBlock extends XmlTagBlock {
  private final AbstractXmlTemplateFormattingModelBuilder builder;

  public TemplateXmlTagBlock(AbstractXmlTemplateFormattingModelBuilder builder, ASTNode node, Wrap wrap, Alignment alignment,
                             XmlFormattingPolicy policy, Indent indent) {
    super(node, wrap, alignment, policy, indent);
    this.builder = builder;
  }

  @Override protected List<Block> buildChildren() {
    List<ASTNode> children = AbstractXmlTemplateFormattingModelBuilder.children(myNode);
    int headerEnd = 0;
    for (int i = 0; i < children.size(); i++) {
      if (children.get(i).getElementType() == XmlElementType.XML_START_TAG) headerEnd = i + 1;
      else if (!builder.isOuterLanguageElement(children.get(i).getPsi())) break;
    }
    int contentEnd = children.size();
    if (contentEnd > headerEnd && children.get(contentEnd - 1).getElementType() == XmlElementType.XML_END_TAG) contentEnd--;
    List<Block> result = new ArrayList<>(builder.markupBlocks(children.subList(0, headerEnd), myXmlFormattingPolicy, Indent.getNoneIndent()));
    List<Block> content = builder.markupBlocks(children.subList(headerEnd, contentEnd), myXmlFormattingPolicy, Indent.getNoneIndent());
    if (!content.isEmpty()) result.add(builder.createSyntheticBlock(content, this, Indent.getNormalIndent(), myXmlFormattingPolicy, Indent.getNoneIndent()));
    result.addAll(builder.markupBlocks(children.subList(contentEnd, children.size()), myXmlFormattingPolicy, Indent.getNoneIndent()));
    return result;
  }
}
