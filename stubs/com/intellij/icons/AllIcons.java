// Stand-in for the host platform: written from the callers in this project.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class AllIcons {
  public static final class Icons {
    public static final class Ide {
      public static final Icon MenuArrow = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
  }

  public static final class Javaee {
    /**
     * This stub leaves the field null, whereas the platform holds a loaded icon here.
     */
    public static final Icon UpdateRunningApplication = null;
  }

  public static final class CodeWithMe {
    public static final Icon CwmShared = named("shared");
  }

  private static Icon named(String name) {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name) {
      @Override public String toString() { return name; }
    };
  }

  /** An empty 16x16 icon standing in for each named one. */
  public static Icon load(String name) {
    return new Icon() {
      @Override public void paintIcon(Component c, Graphics g, int x, int y) {}
      @Override public int getIconWidth() { return 16; }
      @Override public int getIconHeight() { return 16; }
      @Override public String toString() { return name; }
    };
  }

  public static final class Actions {
    public static final Icon EnableNewUiSelected = load("Actions.EnableNewUiSelected");
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = load("Toolwindows.ToolWindowProject");
  }
}
