// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xml.template.formatter;

import com.intellij.formatting.*;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.xml.SyntheticBlock;
import com.intellij.psi.formatter.xml.XmlBlock;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;
import com.intellij.psi.formatter.xml.XmlTagBlock;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;
import com.intellij.psi.xml.XmlElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats a template file over its markup tree: where the markup tree has a template (outer
 * language) element, the template file's blocks for that range take its place.
 */
public abstract class AbstractXmlTemplateFormattingModelBuilder implements FormattingModelBuilder {
  @Override
  public FormattingModel createModel(PsiElement element, CodeStyleSettings settings) {
    PsiFile file = element.getContainingFile();
    FileViewProvider provider = file.getViewProvider();
    XmlFormattingPolicy policy = new XmlFormattingPolicy(settings);
    PsiFile markup = provider instanceof TemplateLanguageFileViewProvider template ? provider.getPsi(template.getTemplateDataLanguage()) : null;
    Block root = markup != null && isTemplateFile(file)
                 ? createXmlBlock(markup.getNode(), null, null, policy, Indent.getNoneIndent(), null)
                 : createTemplateLanguageBlock(file.getNode(), settings, policy, Indent.getNoneIndent(), null, null);
    return new FormattingModel(root, file);
  }

  protected abstract boolean isTemplateFile(PsiFile file);

  public abstract boolean isOuterLanguageElement(PsiElement element);

  public abstract boolean isMarkupLanguageElement(PsiElement element);

  protected List<Block> afterMerge(List<Block> originalBlocks, boolean templateOnly, CodeStyleSettings settings, XmlFormattingPolicy xmlFormattingPolicy) {
    return originalBlocks;
  }

  protected abstract Block createTemplateLanguageBlock(ASTNode node, CodeStyleSettings settings, XmlFormattingPolicy xmlFormattingPolicy,
                                                       Indent indent, Alignment alignment, Wrap wrap);

  protected XmlBlock createXmlBlock(ASTNode node, Wrap wrap, Alignment alignment, XmlFormattingPolicy policy, Indent indent, TextRange textRange) {
    return new TemplateXmlBlock(this, node, wrap, alignment, policy, indent, textRange);
  }

  protected XmlTagBlock createXmlTagBlock(ASTNode node, Wrap wrap, Alignment alignment, XmlFormattingPolicy policy, Indent indent) {
    return new TemplateXmlTagBlock(this, node, wrap, alignment, policy, indent);
  }

  protected SyntheticBlock createSyntheticBlock(List<Block> subBlocks, Block parent, Indent indent, XmlFormattingPolicy policy, Indent childIndent) {
    return new TemplateSyntheticBlock(subBlocks, parent, indent, policy, childIndent);
  }

  /** Blocks for markup nodes, with the template file's top-level nodes in place of outer elements. */
  List<Block> markupBlocks(List<ASTNode> nodes, XmlFormattingPolicy policy, Indent indent) {
    List<Block> result = new ArrayList<>();
    for (ASTNode node : nodes) {
      if (node.getElementType() == TokenType.WHITE_SPACE || node.getTextLength() == 0) continue;
      if (isOuterLanguageElement(node.getPsi())) {
        PsiFile template = node.getPsi().getContainingFile();
        FileViewProvider provider = template.getViewProvider();
        ASTNode templateRoot = provider.getPsi(provider.getBaseLanguage()).getNode();
        for (ASTNode child = templateRoot.getFirstChildNode(); child != null; child = child.getTreeNext()) {
          if (child.getTextLength() == 0 || child.getElementType() == TokenType.WHITE_SPACE || isMarkupLanguageElement(child.getPsi())) continue;
          if (node.getTextRange().contains(child.getTextRange())) {
            result.add(createTemplateLanguageBlock(child, policy.getSettings(), policy, indent, null, null));
          }
        }
      }
      else if (node.getElementType() == XmlElementType.XML_TAG) result.add(createXmlTagBlock(node, null, null, policy, indent));
      else result.add(createXmlBlock(node, null, null, policy, indent, null));
    }
    return afterMerge(result, false, policy.getSettings(), policy);
  }

  static List<ASTNode> children(ASTNode node) {
    List<ASTNode> result = new ArrayList<>();
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) result.add(child);
    return result;
  }
}
