// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lang.html.HTMLParserDefinition;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.impl.CssParserDefinition;

/** Parser definitions from the descriptor, and the host's own for HTML, JavaScript and CSS. */
public class LanguageParserDefinitions extends LanguageExtension<ParserDefinition> {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();
  private static final ParserDefinition HTML = new HTMLParserDefinition();
  private static final ParserDefinition JAVASCRIPT = new JavascriptParserDefinition();
  private static final ParserDefinition CSS = new CssParserDefinition();

  private LanguageParserDefinitions() { super("com.intellij.lang.parserDefinition"); }

  @Override
  public ParserDefinition forLanguage(Language language) {
    if (language == HTMLLanguage.INSTANCE) return HTML;
    if (language == JavascriptLanguage.INSTANCE) return JAVASCRIPT;
    if (language == CssFileType.INSTANCE.getLanguage()) return CSS;
    return language == null ? null : super.forLanguage(language);
  }
}
