// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;

public class EditorFactoryEvent {
  private final Editor editor;

  /**
   * The factory is not kept here.
   */
  public EditorFactoryEvent(EditorFactory factory, Editor editor) { this.editor = editor; }

  public Editor getEditor() { return editor; }
}
