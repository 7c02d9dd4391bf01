/*
 * Root XML block for EJS templates that changes only how a new child is indented. When the
 * builder's afterOpenBlock reports that the new child index follows an open block among the
 * sub-blocks, the child gets a normal indent with no alignment. Every other position falls back to
 * the superclass's template XML behaviour.
 */
package com.jetbrains.lang.ejs.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;
import com.intellij.xml.template.formatter.AbstractXmlTemplateFormattingModelBuilder;
import com.intellij.xml.template.formatter.TemplateXmlBlock;

import org.jetbrains.annotations.NotNull;

public class EjsTemplateXmlRootBlock extends TemplateXmlBlock {

  public EjsTemplateXmlRootBlock(AbstractXmlTemplateFormattingModelBuilder model,
                                 ASTNode node,
                                 Wrap wrap,
                                 Alignment alignment,
                                 XmlFormattingPolicy policy,
                                 Indent initialIndent,
                                 TextRange range) {
    super(model, node, wrap, alignment, policy, initialIndent, range);
  }

  @NotNull
  @Override
  public ChildAttributes getChildAttributes(int newChildIndex) {
    final ChildAttributes result;
    // The check looks at this block's current sub-blocks and the insertion index, so the indent
    // follows the block just before the new child.
    if (EjsFormattingModelBuilder.afterOpenBlock(getSubBlocks(), newChildIndex)) {
      result = new ChildAttributes(Indent.getNormalIndent(), null);
    }
    else{
      result = super.getChildAttributes(newChildIndex);
    }

    return result;
  }
}
