// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

/** Makes a PSI file from text through the language's registered view provider factory, if any. */
public class PsiFileFactory {
  private static final LanguageExtension<FileViewProviderFactory> FACTORIES = new LanguageExtension<>("com.intellij.lang.fileViewProviderFactory");
  private final Project project;

  private PsiFileFactory(Project project) { this.project = project; }

  /**
   * Each call makes a new factory; in IntelliJ the factory is one service per project.
   */
  public static PsiFileFactory getInstance(Project project) { return new PsiFileFactory(project); }

  public PsiFile createFileFromText(String name, Language language, CharSequence text) {
    LightVirtualFile file = new LightVirtualFile(name, language, text);
    FileViewProviderFactory factory = FACTORIES.forLanguage(language);
    FileViewProvider provider = factory != null ? factory.createFileViewProvider(file, language, project) : new SingleRootFileViewProvider(project, file, language);
    return provider.getPsi(language);
  }

  /**
   * The flag markAsCopy is ignored, and no registered view provider factory is consulted here.
   */
  public PsiFile createFileFromText(String name, Language language, CharSequence text, boolean eventSystemEnabled, boolean markAsCopy) {
    return new SingleRootFileViewProvider(PsiManager.getInstance(project), new LightVirtualFile(name, language, text), eventSystemEnabled).getPsi(language);
  }
}
