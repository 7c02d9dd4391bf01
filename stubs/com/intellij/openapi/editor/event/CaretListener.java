// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.event;

public interface CaretListener {
  default void caretPositionChanged(CaretEvent event) {}
}
