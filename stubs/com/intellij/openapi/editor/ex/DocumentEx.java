// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.impl.DocumentImpl;

/** A document over a string buffer. */
public class DocumentEx extends DocumentImpl {
  public DocumentEx(CharSequence text) { super(text); }
}
