// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import java.awt.Color;

public final class UIUtil {
  private static final String SHOWING = "UIUtil.markAsShowing";

  private UIUtil() {}

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run(); else SwingUtilities.invokeLater(runnable);
  }

  public static Color getListSelectionBackground(boolean focused) { return focused ? new Color(0x2675BF) : new Color(0xD5D5D5); }

  public static void markAsShowing(JComponent component, boolean value) { component.putClientProperty(SHOWING, value ? Boolean.TRUE : null); }

  /** Whether a dark theme is on; the stand-in's look is light. */
  public static boolean isUnderDarcula() { return false; }
}
