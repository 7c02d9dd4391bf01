/*
 * Opens test text as EJS. language() looks up the file type registered for the name page.ejs, and
 * file, tokens and format all go through that language. format parses the text into a fresh
 * page.ejs file and reformats it with the given settings. find collects matching descendants into
 * a list the tests can index.
 */
package com.jetbrains.lang.ejs;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.lang.ejs.formatter.settings.EjsCustomCodeStyleSettings;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Opens EJS text the way the host does: file type by extension, then what the descriptor registers for its language. */
final class EjsTestSupport {
  private EjsTestSupport() {
  }

  static Project newProject() {
    return new ProjectImpl(Path.of(""));
  }

  static Language language() {
    return ((LanguageFileType)FileTypeRegistry.getInstance().getFileTypeByFileName("page.ejs")).getLanguage();
  }

  static PsiFile file(String text) {
    return PsiFileFactory.getInstance(null).createFileFromText("page.ejs", language(), text);
  }

  /** "TYPE 'text'" per token, whitespace left out. */
  static List<String> tokens(Project project, String text) {
    // The lexer comes from the language's parser definition and takes the project. EjsRulesTest
    // shows that null gives the default delimiters and a project gives its own.
    Lexer lexer = LanguageParserDefinitions.INSTANCE.forLanguage(language()).createLexer(project);
    lexer.start(text);
    List<String> result = new ArrayList<>();
    for (; lexer.getTokenType() != null; lexer.advance()) {
      // Whitespace is recognised by the type's string form, so any type printed as WHITE_SPACE is
      // skipped.
      if (!lexer.getTokenType().toString().equals("WHITE_SPACE")) {
        result.add(lexer.getTokenType() + " '" + text.substring(lexer.getTokenStart(), lexer.getTokenEnd()) + "'");
      }
    }
    return result;
  }

  static CodeStyleSettings settings() {
    return new CodeStyleSettings();
  }

  static EjsCustomCodeStyleSettings ejs(CodeStyleSettings settings) {
    return settings.getCustomSettings(EjsCustomCodeStyleSettings.class);
  }

  static String format(String text, CodeStyleSettings settings) {
    return CodeStyleManager.getInstance(null).reformatText(file(text), settings);
  }

  static <T extends PsiElement> List<T> find(PsiElement root, Class<T> aClass) {
    // findChildrenOfType searches all descendants, not only direct children. Copying into an
    // ArrayList lets callers use get and stream.
    return new ArrayList<>(PsiTreeUtil.findChildrenOfType(root, aClass));
  }
}
