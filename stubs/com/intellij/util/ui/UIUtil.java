// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import javax.swing.JCheckBox;
import javax.swing.UIManager;
import java.awt.Color;
import java.awt.Font;

public class UIUtil {
  public enum FontSize { NORMAL, SMALL, MINI }

  public static int getCheckBoxTextHorizontalOffset(JCheckBox checkBox) { return 0; }

  public static Font getLabelFont(FontSize size) {
    Font font = UIManager.getFont("Label.font");
    return font == null ? null : size == FontSize.NORMAL ? font : font.deriveFont(font.getSize2D() - 2);
  }

  public static Color getLabelDisabledForeground() { return Color.GRAY; }

  public static Color getInactiveTextColor() { return Color.GRAY; }
}
