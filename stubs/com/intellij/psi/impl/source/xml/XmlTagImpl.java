// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.xml;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

import java.util.regex.Pattern;

/** A tag of the plain HTML reading. Its attributes stay text of its start tag, none an element of its own. */
public class XmlTagImpl extends ASTWrapperPsiElement implements XmlTag {
  public XmlTagImpl(ASTNode node) { super(node); }

  /** Null when the start tag has no such attribute. */
  @Override public XmlAttribute getAttribute(String name) {
    String start = getNode().getFirstChildNode().getText();
    if (!Pattern.compile("\\s" + Pattern.quote(name) + "[\\s=/>]", Pattern.CASE_INSENSITIVE).matcher(start).find()) return null;
    // The platform returns the attribute element; this stub throws instead.
    throw new UnsupportedOperationException("the stand-in's tags hold no attribute elements: " + name);
  }
}
