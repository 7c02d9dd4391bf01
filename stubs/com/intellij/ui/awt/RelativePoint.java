// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;
import javax.swing.SwingUtilities;

public class RelativePoint {
  private final Component component;
  private final Point point;

  public RelativePoint(Component component, Point point) { this.component = component; this.point = point; }

  public Component getComponent() { return component; }

  public Point getPoint() { return point; }

  public Point getScreenPoint() {
    Point screenPoint = new Point(point);
    SwingUtilities.convertPointToScreen(screenPoint, component);
    return screenPoint;
  }
}
