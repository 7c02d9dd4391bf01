// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Document;

/** A document over a string buffer. */
public class DocumentEx implements Document {
  private final StringBuilder text = new StringBuilder();

  public DocumentEx(CharSequence text) { this.text.append(text); }

  @Override public String getText() { return text.toString(); }

  @Override public void setText(CharSequence text) { this.text.setLength(0); this.text.append(text); }

  @Override public void replaceString(int startOffset, int endOffset, CharSequence s) { text.replace(startOffset, endOffset, s.toString()); }
}
