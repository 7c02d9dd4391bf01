// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

/** Told after each change of a document's text. */
public interface DocumentListener extends java.util.EventListener {
  void documentChanged(DocumentEvent event);
}
