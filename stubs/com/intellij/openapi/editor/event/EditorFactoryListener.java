// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

public interface EditorFactoryListener {
  default void editorCreated(EditorFactoryEvent event) {}

  default void editorReleased(EditorFactoryEvent event) {}
}
