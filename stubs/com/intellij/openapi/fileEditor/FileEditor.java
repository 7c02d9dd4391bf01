// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface FileEditor extends Disposable {
  JComponent getComponent();

  @Override default void dispose() {}
}
