// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;
import java.util.EventObject;

/** A change of a document. */
public class DocumentEvent extends EventObject {
  /**
   * Only the document here, with no offset or changed text.
   */
  public DocumentEvent(Document document) { super(document); }

  public Document getDocument() { return (Document)getSource(); }
}
