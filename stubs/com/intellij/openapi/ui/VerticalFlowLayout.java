// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import java.awt.GridLayout;

/** Lays components one under another. */
public class VerticalFlowLayout extends GridLayout {
  /**
   * Alignment and fill flags are ignored here, unlike the platform's layout.
   */
  public VerticalFlowLayout(int alignment, int hGap, int vGap, boolean fillHorizontally, boolean fillVertically) { super(0, 1, hGap, vGap); }
}
