// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.templateLanguages;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The tree of a template file in its data language: the base language's tokens of type
 * templateElementType are that language's text, the rest stand in it as outerElementType leaves.
 */
public class TemplateDataElementType extends IFileElementType {
  private final IElementType templateElementType;
  private final IElementType outerElementType;

  public TemplateDataElementType(String debugName, Language language, IElementType templateElementType, IElementType outerElementType) {
    super(debugName, language);
    this.templateElementType = templateElementType;
    this.outerElementType = outerElementType;
  }

  @Override
  public ASTNode parseContents(PsiFile file) {
    Project project = file.getViewProvider().getProject();
    CharSequence text = file.getViewProvider().getContents();
    Lexer base = LanguageParserDefinitions.INSTANCE.forLanguage(file.getViewProvider().getBaseLanguage()).createLexer(project);
    StringBuilder data = new StringBuilder();
    List<Integer> fileOffsets = new ArrayList<>();
    List<int[]> outer = new ArrayList<>();
    base.start(text, 0, text.length(), 0);
    for (; base.getTokenType() != null; base.advance()) {
      if (base.getTokenType() == templateElementType) {
        for (int i = base.getTokenStart(); i < base.getTokenEnd(); i++) fileOffsets.add(i);
        data.append(text, base.getTokenStart(), base.getTokenEnd());
      }
      else if (!outer.isEmpty() && outer.get(outer.size() - 1)[1] == base.getTokenStart()) outer.get(outer.size() - 1)[1] = base.getTokenEnd();
      else outer.add(new int[]{base.getTokenStart(), base.getTokenEnd()});
    }
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(getLanguage());
    PsiBuilderImpl builder = new PsiBuilderImpl(definition, text, TokenSet.create(outerElementType));
    Lexer lexer = definition.createLexer(project);
    lexer.start(data, 0, data.length(), 0);
    int nextOuter = 0;
    for (; lexer.getTokenType() != null; lexer.advance()) {
      int pieceStart = lexer.getTokenStart();
      for (int i = lexer.getTokenStart() + 1; i <= lexer.getTokenEnd(); i++) {
        if (i == lexer.getTokenEnd() || fileOffsets.get(i) != fileOffsets.get(i - 1) + 1) {
          int start = fileOffsets.get(pieceStart), end = fileOffsets.get(i - 1) + 1;
          while (nextOuter < outer.size() && outer.get(nextOuter)[0] < start) {
            builder.addToken(outerElementType, outer.get(nextOuter)[0], outer.get(nextOuter)[1]);
            nextOuter++;
          }
          builder.addToken(lexer.getTokenType(), start, end);
          pieceStart = i;
        }
      }
    }
    for (; nextOuter < outer.size(); nextOuter++) builder.addToken(outerElementType, outer.get(nextOuter)[0], outer.get(nextOuter)[1]);
    return definition.createParser(project).parse(this, builder);
  }
}
