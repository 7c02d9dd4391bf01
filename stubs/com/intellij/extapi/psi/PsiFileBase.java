// Stand-in for the host platform: written from the callers in this project.
package com.intellij.extapi.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;

public abstract class PsiFileBase extends PsiFileImpl {
  protected PsiFileBase(FileViewProvider viewProvider, Language language) {
    super(LanguageParserDefinitions.INSTANCE.forLanguage(language).getFileNodeType(), viewProvider);
  }
}
