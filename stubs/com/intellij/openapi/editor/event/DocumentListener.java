// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

import java.util.EventListener;

/** Told after each change of a document's text. */
public interface DocumentListener extends EventListener {
  void documentChanged(DocumentEvent event);
}
