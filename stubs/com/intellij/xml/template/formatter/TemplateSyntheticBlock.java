// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xml.template.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.psi.formatter.xml.SyntheticBlock;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;

import java.util.List;

public class TemplateSyntheticBlock extends SyntheticBlock {
  public TemplateSyntheticBlock(List<Block> subBlocks, Block parent, Indent indent, XmlFormattingPolicy policy, Indent childIndent) {
    super(subBlocks, parent, indent, policy, childIndent);
  }
}
