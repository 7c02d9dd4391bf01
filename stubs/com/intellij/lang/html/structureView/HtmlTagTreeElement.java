// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.html.structureView;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.html.HTMLParserDefinition;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;

/** A tag in a structure view, shown by its name, with the tags inside it. */
public class HtmlTagTreeElement implements StructureViewTreeElement, ItemPresentation {
  private final XmlTag tag;

  public HtmlTagTreeElement(XmlTag tag) { this.tag = tag; }

  @Override public XmlTag getValue() { return tag; }

  @Override public String getPresentableText() {
    ASTNode first = tag.getNode().getFirstChildNode();
    return first == null ? "" : HTMLParserDefinition.tagName(first.getText());
  }

  @Override public StructureViewTreeElement[] getChildren() { return children(tag); }

  /** The elements of the outermost tags inside [element]. */
  public static StructureViewTreeElement[] children(PsiElement element) {
    List<StructureViewTreeElement> result = new ArrayList<>();
    collect(element.getNode(), result);
    return result.toArray(new StructureViewTreeElement[0]);
  }

  private static void collect(ASTNode node, List<StructureViewTreeElement> result) {
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == XmlElementType.XML_TAG) result.add(new HtmlTagTreeElement((XmlTag)child.getPsi()));
      else collect(child, result);
    }
  }
}
