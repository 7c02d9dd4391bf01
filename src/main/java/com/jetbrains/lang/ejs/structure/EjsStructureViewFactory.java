/*
 * Supplies the structure view for EJS files by delegating to the platform's template-language
 * builder, which combines the views of the file's languages.
 */
package com.jetbrains.lang.ejs.structure;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.impl.TemplateLanguageStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class EjsStructureViewFactory implements PsiStructureViewFactory {

    @Override
    public StructureViewBuilder getStructureViewBuilder(@NotNull final PsiFile psiFile) {
        // No model factory is passed for the EJS layer itself.
        return TemplateLanguageStructureViewBuilder.create(psiFile, null);
    }
}
