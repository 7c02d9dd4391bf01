// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.highlighter;

import com.intellij.lang.html.HTMLLanguage;

public class HtmlFileType extends XmlLikeFileType {
  public static final HtmlFileType INSTANCE = new HtmlFileType();

  private HtmlFileType() { super(HTMLLanguage.INSTANCE); }

  @Override public String getName() { return "HTML"; }

  @Override public String getDefaultExtension() { return "html"; }
}
