// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public interface PsiBuilder {
  Marker mark();

  IElementType getTokenType();

  String getTokenText();

  void advanceLexer();

  boolean eof();

  void error(String message);

  ASTNode getTreeBuilt();

  interface Marker {
    void done(IElementType type);
  }
}
