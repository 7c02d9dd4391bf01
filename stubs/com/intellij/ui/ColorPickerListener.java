// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import java.awt.Color;

public interface ColorPickerListener {
  void colorChanged(Color color);

  void closed(Color color);
}
