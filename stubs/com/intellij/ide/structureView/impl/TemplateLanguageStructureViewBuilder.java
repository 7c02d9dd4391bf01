// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.structureView.impl;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.lang.html.structureView.HtmlTagTreeElement;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The structure of a template file: that of its main language when a builder for it is given,
 * then that of its template data (markup) language.
 */
public abstract class TemplateLanguageStructureViewBuilder implements StructureViewBuilder {
  public static TemplateLanguageStructureViewBuilder create(PsiFile psiFile, Function<PsiFile, StructureViewBuilder> mainBuilderFactory) {
    return new TemplateLanguageStructureViewBuilder() {
      @Override public StructureViewModel createStructureViewModel() {
        List<StructureViewTreeElement> children = new ArrayList<>();
        if (mainBuilderFactory != null) {
          StructureViewBuilder main = mainBuilderFactory.apply(psiFile);
          if (main != null) children.addAll(List.of(main.createStructureViewModel().getRoot().getChildren()));
        }
        FileViewProvider provider = psiFile.getViewProvider();
        if (provider instanceof TemplateLanguageFileViewProvider template) {
          PsiFile data = provider.getPsi(template.getTemplateDataLanguage());
          if (data != null) children.addAll(List.of(HtmlTagTreeElement.children(data)));
        }
        StructureViewTreeElement root = new StructureViewTreeElement() {
          @Override public PsiFile getValue() { return psiFile; }
          @Override public String getPresentableText() { return psiFile.getName(); }
          @Override public StructureViewTreeElement[] getChildren() { return children.toArray(new StructureViewTreeElement[0]); }
        };
        return () -> root;
      }
    };
  }
}
