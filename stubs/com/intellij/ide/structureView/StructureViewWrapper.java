// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.structureView;

import javax.swing.JComponent;

public interface StructureViewWrapper {
  JComponent getComponent();
}
