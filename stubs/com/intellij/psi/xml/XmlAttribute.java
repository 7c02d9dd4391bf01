// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlAttribute extends PsiElement {
  void setValue(String value);
}
