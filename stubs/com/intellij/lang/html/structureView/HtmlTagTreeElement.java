// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.html.structureView;

import com.intellij.lang.html.HTMLParserDefinition;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.xml.XmlTag;

/** A tag in a structure view, shown by its name. */
public class HtmlTagTreeElement implements ItemPresentation {
  private final XmlTag tag;

  public HtmlTagTreeElement(XmlTag tag) { this.tag = tag; }

  public XmlTag getValue() { return tag; }

  @Override public String getPresentableText() { return HTMLParserDefinition.tagName(tag.getNode().getFirstChildNode().getText()); }
}
