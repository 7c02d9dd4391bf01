package com.jetbrains.lang.ejs;

import com.intellij.lang.Language;
import com.intellij.psi.templateLanguages.TemplateLanguage;

/**
 * The EJS template language; its files also hold markup and JavaScript.
 */
public class EjsLanguage extends Language implements TemplateLanguage {
  /**
   * The only instance, since the constructor is private.
   */
  public static final EjsLanguage INSTANCE = new EjsLanguage();

  private EjsLanguage() {
    // A language ID must be unique among registered languages.
    super("EJS");
  }
}
