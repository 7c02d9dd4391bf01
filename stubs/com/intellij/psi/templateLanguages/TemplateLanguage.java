// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.templateLanguages;

/** Marks a language whose files also hold another (template data) language. */
public interface TemplateLanguage {}
