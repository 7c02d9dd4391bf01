// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;

public interface EditorEx extends Editor {
  /**
   * Does nothing by default here.
   */
  default void setRendererMode(boolean value) {}

  default boolean isDisposed() { return false; }
}
