// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;

/** A change of a document. */
public class DocumentEvent extends java.util.EventObject {
  public DocumentEvent(Document document) { super(document); }

  public Document getDocument() { return (Document)getSource(); }
}
