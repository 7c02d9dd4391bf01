// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.javascript.formatter;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.TokenType;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.templateLanguages.OuterLanguageElementImpl;

import java.util.ArrayList;
import java.util.List;

/** One leaf block per JavaScript token of the file; spacing is left as written. */
public class JavascriptFormattingModelBuilder implements FormattingModelBuilder {
  @Override
  public FormattingModel createModel(PsiElement element, CodeStyleSettings settings) {
    return new FormattingModel(new TokenBlock(element.getContainingFile().getNode()), element.getContainingFile());
  }

  private static final class TokenBlock extends AbstractBlock {
    TokenBlock(ASTNode node) { super(node, null, null, Indent.getNoneIndent()); }

    @Override protected List<Block> buildChildren() {
      List<Block> result = new ArrayList<>();
      for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (child.getElementType() != TokenType.WHITE_SPACE && !(child instanceof OuterLanguageElementImpl)) result.add(new TokenBlock(child));
      }
      return result;
    }
  }
}
