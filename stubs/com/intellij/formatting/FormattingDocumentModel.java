// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

import com.intellij.openapi.editor.Document;

public interface FormattingDocumentModel {
  Document getDocument();
}
