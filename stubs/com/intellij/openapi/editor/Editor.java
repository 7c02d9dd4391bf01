// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

import javax.swing.JComponent;

public interface Editor {
  Document getDocument();

  CaretModel getCaretModel();

  JComponent getComponent();
}
