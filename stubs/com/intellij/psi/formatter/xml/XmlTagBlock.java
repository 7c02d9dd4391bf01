// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.formatter.xml;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;

public class XmlTagBlock extends XmlBlock {
  public XmlTagBlock(ASTNode node, Wrap wrap, Alignment alignment, XmlFormattingPolicy policy, Indent indent) {
    super(node, wrap, alignment, policy, indent, null);
  }
}
