// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.xml;

public interface XmlText extends XmlTagChild {
  void setValue(String value);
}
