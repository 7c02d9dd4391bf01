// Stand-in for the host platform: written from the callers in this project.
package com.intellij.html;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.html.HTMLParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlElementType;

import java.util.ArrayList;
import java.util.List;

/** A markup tag in the structure view, with the tags inside it. */
public class HtmlTagTreeElement implements StructureViewTreeElement {
  private final PsiElement element;

  public HtmlTagTreeElement(PsiElement element) { this.element = element; }

  @Override public PsiElement getValue() { return element; }

  @Override public String getPresentableText() {
    ASTNode first = element.getNode().getFirstChildNode();
    return first == null ? "" : HTMLParserDefinition.tagName(first.getText());
  }

  @Override public StructureViewTreeElement[] getChildren() {
    List<StructureViewTreeElement> result = new ArrayList<>();
    collect(element.getNode(), result);
    return result.toArray(new StructureViewTreeElement[0]);
  }

  private static void collect(ASTNode node, List<StructureViewTreeElement> result) {
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == XmlElementType.XML_TAG) result.add(new HtmlTagTreeElement(child.getPsi()));
      else collect(child, result);
    }
  }
}
