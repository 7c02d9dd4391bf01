/*
 * Holds the element types used by the parser and PSI classes, and maps them in both directions.
 * FACTORY.getType turns a punctuation or keyword string into its shared type, and
 * FACTORY.createElement wraps a parsed node in the PSI class chosen by the node's type. Each
 * constant is a single instance compared by identity, so other code must reuse these fields rather
 * than build new types with the same names.
 */
package com.jetbrains.lang.ejs.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.lang.ejs.EjsLanguage;
import com.jetbrains.lang.ejs.psi.impl.EjsPsiBracesImpl;
import com.jetbrains.lang.ejs.psi.impl.EjsPsiCloseBraceImpl;
import com.jetbrains.lang.ejs.psi.impl.EjsPsiElementImpl;
import com.jetbrains.lang.ejs.psi.impl.EjsPsiFilePathImpl;
import com.jetbrains.lang.ejs.psi.impl.EjsPsiIncludeStatementImpl;
import com.jetbrains.lang.ejs.psi.impl.EjsPsiOpenBraceImpl;

public class EjsTokenTypes {
  /**
   * Root type for EJS files, declared as a stub file type so that its stub version can be set.
   */
  public static final IFileElementType EJS_FILE = new EjsStubFileElementType();

  public static final EjsElementType BLOCK_COMMENT = new EjsElementType("BLOCK_COMMENT");

  public static final IElementType INNER_CONTENT = new EjsElementType("INNER_CONTENT");
  public static final IElementType OUTER_CONTENT = new EjsElementType("OUTER_CONTENT");
  public static final IElementType FILTER_CONTENT = new EjsElementType("FILTER_CONTENT");


  public static final IElementType INNER_TEMPLATE_ELEMENT = new EjsElementType("INNER_TEMPLATE_ELEMENT");
  public static final IElementType OUTER_TEMPLATE_ELEMENT = new EjsElementType("OUTER_TEMPLATE_ELEMENT");

  public static final IElementType PAIR_OF_BRACES = new EjsElementType("PAIR_OF_BRACES");
  public static final EjsElementType OPEN = new EjsElementType("OPEN");
  public static final EjsElementType OPEN_EQ = new EjsElementType("OPEN_EQ");
  public static final EjsElementType OPEN_EQ_EQ = new EjsElementType("OPEN_EQ_EQ");
  public static final EjsElementType OPEN_EQ_GENERATOR = new EjsElementType("OPEN_EQ_GENERATOR");
  public static final EjsElementType OPEN_FILTER = new EjsElementType("OPEN_FILTER");

  public static final EjsElementType INCLUDE_STATEMENT = new EjsElementType("INCLUDE_STATEMENT");
  public static final EjsElementType INCLUDE = new EjsElementType("INCLUDE");
  public static final EjsElementType FILE_PATH = new EjsElementType("FILE_PATH");

  /**
   * createElement uses this set, so all five openers, the filter opener included, become
   * open-brace elements.
   */
  public static final TokenSet OPEN_BRACES = TokenSet.create(OPEN, OPEN_EQ, OPEN_EQ_EQ, OPEN_EQ_GENERATOR, OPEN_FILTER);

  public static final IElementType CLOSE = new EjsElementType("CLOSE");

  /**
   * Each string constant serves both as the debug name of its type and as the key getType matches,
   * so the two stay in step.
   */
  private static final String COLON_TOKEN = ":";
  public static final IElementType EJS_COLON = new EjsElementType(COLON_TOKEN);

  private static final String COMMA_TOKEN = ",";
  public static final IElementType EJS_COMMA = new EjsElementType(COMMA_TOKEN);

  private static final String OR_TOKEN = "|";
  public static final IElementType EJS_OR = new EjsElementType(OR_TOKEN);

  public static final IElementType EJS_RAW = new EjsElementType("RAW");

  private static class EjsStubFileElementType extends IStubFileElementType {
    EjsStubFileElementType() {
      super("EJS_FILE", EjsLanguage.INSTANCE);
    }

    /**
     * Returns the inherited version plus one, so the value also moves whenever the base version
     * changes.
     */
    public int getStubVersion() {
      // Bump this number if stub format changes
      return super.getStubVersion() + 1;
    }
  }

  public static class FACTORY {
    /**
     * Matches by string value: ":" gives EJS_COLON and "CLOSE" gives CLOSE. Any other string, null
     * included, gives EJS_RAW, because equals is called on the constant.
     */
    public static IElementType getType(String s) {
        if (COLON_TOKEN.equals(s)) {
            return EJS_COLON;
        }
        if (COMMA_TOKEN.equals(s)) {
            return EJS_COMMA;
        }
        if (OR_TOKEN.equals(s)) {
            return EJS_OR;
        }
        if ("CLOSE".equals(s)) {
            return CLOSE;
        }
        return EJS_RAW;
    }

    /**
     * Exact-type checks run before the set test. Any unlisted type, such as INCLUDE or
     * OUTER_CONTENT, falls through to the generic element.
     */
    public static PsiElement createElement(final ASTNode node) {
      final IElementType type = node.getElementType();
      if (type == PAIR_OF_BRACES) {
        return new EjsPsiBracesImpl(node);
      } else if (type == FILE_PATH) {
        return new EjsPsiFilePathImpl(node);
      } else if (type == CLOSE) {
        return new EjsPsiCloseBraceImpl(node);
      } else if (type == INCLUDE_STATEMENT) {
        return new EjsPsiIncludeStatementImpl(node);
      } else if (OPEN_BRACES.contains(type)) {
        return new EjsPsiOpenBraceImpl(node);
      }
      return new EjsPsiElementImpl(node);
    }
  }
}
