// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** The root node type of a file: parses the file's text with its language's parser definition. */
public class IFileElementType extends IElementType {
  public IFileElementType(String debugName, Language language) { super(debugName, language); }

  public ASTNode parseContents(PsiFile file) {
    Project project = file.getViewProvider().getProject();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(getLanguage());
    PsiBuilderImpl builder = new PsiBuilderImpl(definition, definition.createLexer(project), file.getViewProvider().getContents());
    return definition.createParser(project).parse(this, builder);
  }
}
