// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.xml;

public interface XmlTag extends XmlTagChild {
  XmlAttribute getAttribute(String name);
}
