// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.html;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlFile;

public class HtmlFileImpl extends PsiFileImpl implements XmlFile {
  public HtmlFileImpl(FileViewProvider viewProvider) { super(XmlElementType.HTML_FILE, viewProvider); }
}
