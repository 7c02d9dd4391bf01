// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

import com.intellij.idea.StateStore;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.project.Project;
import org.jdom.Element;

import java.awt.*;
import java.util.HashMap;
import java.util.Map;

/** Remembers window sizes and locations by key, stored with the other persistent components. */
public final class DimensionService implements PersistentStateComponent<Element> {
  private static final DimensionService INSTANCE = new DimensionService();

  static { StateStore.loaded(INSTANCE, "DimensionService"); }

  private final Map<String, Dimension> sizes = new HashMap<>();
  private final Map<String, Point> locations = new HashMap<>();

  public static DimensionService getInstance() { return INSTANCE; }

  /**
   * The project argument is ignored, so sizes and locations are kept by key alone; the platform
   * service also keys them by the screen the project's frame is on.
   */
  public synchronized Dimension getSize(String key, Project project) { return sizes.get(key); }

  public synchronized void setSize(String key, Dimension size, Project project) { sizes.put(key, size); }

  public synchronized Point getLocation(String key, Project project) { return locations.get(key); }

  public synchronized void setLocation(String key, Point location, Project project) { locations.put(key, location); }

  @Override public synchronized Element getState() {
    Element state = new Element("state");
    sizes.forEach((k, d) -> state.addContent(new Element("size").setAttribute("key", k).setAttribute("width", String.valueOf(d.width)).setAttribute("height", String.valueOf(d.height))));
    locations.forEach((k, p) -> state.addContent(new Element("location").setAttribute("key", k).setAttribute("x", String.valueOf(p.x)).setAttribute("y", String.valueOf(p.y))));
    return state;
  }

  @Override public synchronized void loadState(Element state) {
    for (Object o : state.getChildren("size")) {
      Element e = (Element)o;
      sizes.put(e.getAttributeValue("key"), new Dimension(Integer.parseInt(e.getAttributeValue("width")), Integer.parseInt(e.getAttributeValue("height"))));
    }
    for (Object o : state.getChildren("location")) {
      Element e = (Element)o;
      locations.put(e.getAttributeValue("key"), new Point(Integer.parseInt(e.getAttributeValue("x")), Integer.parseInt(e.getAttributeValue("y"))));
    }
  }
}
