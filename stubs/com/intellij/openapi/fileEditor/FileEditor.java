// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor;

import javax.swing.JComponent;

public interface FileEditor {
  JComponent getComponent();
}
