// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.ex.MarkupModelEx;
import com.intellij.openapi.util.UserDataHolder;

import javax.swing.JComponent;

public interface Editor extends UserDataHolder {
  Document getDocument();

  JComponent getComponent();

  /**
   * Null here, unlike the platform's editors, which always have a caret model.
   */
  default CaretModel getCaretModel() { return null; }

  default LogicalPosition visualToLogicalPosition(VisualPosition pos) { return new LogicalPosition(pos.line, pos.column); }

  default MarkupModelEx getMarkupModel() { return MarkupModelEx.of(this); }
}
