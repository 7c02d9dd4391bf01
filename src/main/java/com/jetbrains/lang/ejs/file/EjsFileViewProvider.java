/*
 * Views an EJS file as three PSI trees over one document: the EJS tree, an HTML tree and a
 * JavaScript tree. Each of the two template-data element types collects the text of one token type
 * and parses it in its language. Every other fragment becomes a placeholder element. createFile
 * attaches each type to the file of its language, so the HTML tree sees only the markup and the
 * JavaScript tree only the code between delimiters.
 */
package com.jetbrains.lang.ejs.file;

import com.intellij.lang.Language;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.templateLanguages.TemplateDataElementType;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;
import com.jetbrains.lang.ejs.EjsLanguage;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An EJS file seen in three languages: EJS itself, its markup (OUTER_CONTENT as HTML) and the code
 * between the delimiters (INNER_CONTENT as JavaScript). The formatter relies on these three.
 */
public class EjsFileViewProvider extends MultiplePsiFilesPerDocumentFileViewProvider implements TemplateLanguageFileViewProvider {
  /**
   * HTML is parsed from the OUTER_CONTENT tokens, and every other fragment stands in the HTML tree
   * as an OUTER_TEMPLATE_ELEMENT.
   */
  private static final TemplateDataElementType MARKUP =
    new TemplateDataElementType("EJS_MARKUP", HTMLLanguage.INSTANCE, EjsTokenTypes.OUTER_CONTENT, EjsTokenTypes.OUTER_TEMPLATE_ELEMENT);
  /**
   * JavaScript is built the same way from INNER_CONTENT, with INNER_TEMPLATE_ELEMENT in place of
   * everything else.
   */
  private static final TemplateDataElementType JAVASCRIPT =
    new TemplateDataElementType("EJS_JAVASCRIPT", JavascriptLanguage.INSTANCE, EjsTokenTypes.INNER_CONTENT, EjsTokenTypes.INNER_TEMPLATE_ELEMENT);

  public EjsFileViewProvider(Project project, VirtualFile file) {
    super(project, file, EjsLanguage.INSTANCE);
  }

  @Override
  public Set<Language> getLanguages() {
    // Ordered with EJS, the base language given to the constructor, first.
    return new LinkedHashSet<>(List.of(EjsLanguage.INSTANCE, HTMLLanguage.INSTANCE, JavascriptLanguage.INSTANCE));
  }

  @Override
  public Language getTemplateDataLanguage() {
    return HTMLLanguage.INSTANCE;
  }

  @Override
  protected PsiFile createFile(Language language) {
    PsiFile file = super.createFile(language);
    // The EJS file keeps its default element type; only the HTML and JavaScript files are switched
    // to a template-data type.
    if (language == HTMLLanguage.INSTANCE) {
      ((PsiFileImpl)file).setContentElementType(MARKUP);
    }
    else if (language == JavascriptLanguage.INSTANCE) {
      ((PsiFileImpl)file).setContentElementType(JAVASCRIPT);
    }
    return file;
  }
}
