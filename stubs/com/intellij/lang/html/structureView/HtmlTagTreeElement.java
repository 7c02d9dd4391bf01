// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.html.structureView;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.xml.XmlTag;

public class HtmlTagTreeElement implements ItemPresentation {
  private final XmlTag tag;

  public HtmlTagTreeElement(XmlTag tag) { this.tag = tag; }

  @Override public String getPresentableText() { return tag.getText(); }
}
