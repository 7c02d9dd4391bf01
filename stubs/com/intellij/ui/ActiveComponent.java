// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import javax.swing.JComponent;

public interface ActiveComponent {
  JComponent getComponent();

  abstract class Adapter implements ActiveComponent {}
}
