/*
 * Holds the EJS spacing and indentation flags, stored under the "EjsCustomCodeStyleSettings" name
 * inside a code style container. It also maps an opening delimiter token to the flag that says
 * whether spaces go inside it.
 */
package com.jetbrains.lang.ejs.formatter.settings;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import org.jetbrains.annotations.Nullable;

public class EjsCustomCodeStyleSettings extends CustomCodeStyleSettings {

  /**
   * These public fields are bound by name from the strings in
   * EjsLanguageCodeStyleSettingsProvider, so renaming one means changing the matching string too.
   */
  public boolean SPACES_WITHIN_BRACES = true;
  public boolean SPACES_WITHIN_EQ_BRACES = true;
  public boolean SPACES_WITHIN_EQ_EQ_BRACES = true;
  public boolean SPACES_WITHIN_EQ_GENERATE_BRACES = true;
  public boolean SPACES_WITHIN_FILTER = true;
  public boolean SPACES_BEFORE_COLON = false;
  public boolean SPACES_AFTER_COLON = true;
  public boolean SPACES_WITHIN_CHAIN = true;
  public boolean INDENT_CONTROL_BLOCKS = true;

  protected EjsCustomCodeStyleSettings(CodeStyleSettings container) {
    super("EjsCustomCodeStyleSettings", container);
  }

  /**
   * Compares by identity against the five opening token types and returns that type's flag. For
   * example, OPEN_EQ yields SPACES_WITHIN_EQ_BRACES, which is true by default.
   */
  public boolean needSpaces(@Nullable IElementType braceElement) {
    if (braceElement == EjsTokenTypes.OPEN) {
      return SPACES_WITHIN_BRACES;
    } else if (braceElement == EjsTokenTypes.OPEN_EQ) {
      return SPACES_WITHIN_EQ_BRACES;
    } else if (braceElement == EjsTokenTypes.OPEN_EQ_EQ) {
      return SPACES_WITHIN_EQ_EQ_BRACES;
    } else if (braceElement == EjsTokenTypes.OPEN_EQ_GENERATOR) {
      return SPACES_WITHIN_EQ_GENERATE_BRACES;
    } else if (braceElement == EjsTokenTypes.OPEN_FILTER) {
      return SPACES_WITHIN_FILTER;
    }
    // Null, or any token not listed above, gets no spaces.
    return false;
  }
}
