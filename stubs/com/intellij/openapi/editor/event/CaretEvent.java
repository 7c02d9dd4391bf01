// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Editor;

public class CaretEvent {
  /**
   * The editor is dropped here; the platform's event keeps it.
   */
  public CaretEvent(Editor editor) {}
}
