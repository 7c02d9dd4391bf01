// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.highlighter;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;

public abstract class XmlLikeFileType extends LanguageFileType {
  protected XmlLikeFileType(Language language) { super(language); }
}
