// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;

public class JavaScriptFileType extends LanguageFileType {
  public static final JavaScriptFileType INSTANCE = new JavaScriptFileType();

  private JavaScriptFileType() { super(JavascriptLanguage.INSTANCE); }

  @Override public String getName() { return "JavaScript"; }

  @Override public String getDefaultExtension() { return "js"; }
}
