// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.CaretListener;

public interface CaretModel {
  void addCaretListener(CaretListener listener);

  void removeCaretListener(CaretListener listener);

  int getOffset();

  void moveToOffset(int offset);
}
