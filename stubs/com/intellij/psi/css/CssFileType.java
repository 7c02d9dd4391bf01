// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.css;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;

public class CssFileType extends LanguageFileType {
  public static final CssFileType INSTANCE = new CssFileType();

  private CssFileType() { super(new Language("CSS") {}); }

  @Override public String getName() { return "CSS"; }

  @Override public String getDefaultExtension() { return "css"; }
}
