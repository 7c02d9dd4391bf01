// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.templateLanguages;

import com.intellij.lang.Language;

public interface TemplateLanguageFileViewProvider {
  Language getTemplateDataLanguage();
}
