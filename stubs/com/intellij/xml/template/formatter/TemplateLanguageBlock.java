// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xml.template.formatter;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;

import java.util.ArrayList;
import java.util.List;

/** A block over a node of the template language's own tree. */
public abstract class TemplateLanguageBlock extends AbstractBlock {
  private final AbstractXmlTemplateFormattingModelBuilder builder;
  private final CodeStyleSettings settings;
  private final XmlFormattingPolicy policy;

  protected TemplateLanguageBlock(AbstractXmlTemplateFormattingModelBuilder builder, ASTNode node, Wrap wrap, Alignment alignment,
                                  CodeStyleSettings settings, XmlFormattingPolicy policy, Indent indent) {
    super(node, wrap, alignment, indent);
    this.builder = builder;
    this.settings = settings;
    this.policy = policy;
  }

  public CodeStyleSettings getSettings() { return settings; }

  @Override protected List<Block> buildChildren() {
    List<Block> result = new ArrayList<>();
    for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getTextLength() == 0 || child.getElementType() == TokenType.WHITE_SPACE || builder.isMarkupLanguageElement(child.getPsi())) continue;
      addBlocksForNonMarkupChild(result, child);
    }
    return result;
  }

  protected void addBlocksForNonMarkupChild(List<Block> result, ASTNode child) {
    result.add(builder.createTemplateLanguageBlock(child, settings, policy, getChildIndent(child), null, null));
  }

  protected Indent getChildIndent(ASTNode node) { return Indent.getNoneIndent(); }
}
