// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  void setText(CharSequence text);

  void replaceString(int startOffset, int endOffset, CharSequence s);
}
