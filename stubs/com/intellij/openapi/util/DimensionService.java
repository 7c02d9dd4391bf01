// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

import com.intellij.openapi.project.Project;

import java.awt.*;
import java.util.HashMap;
import java.util.Map;

/** Remembers window sizes and locations by key. */
public final class DimensionService {
  private static final DimensionService INSTANCE = new DimensionService();
  private final Map<String, Dimension> sizes = new HashMap<>();
  private final Map<String, Point> locations = new HashMap<>();

  public static DimensionService getInstance() { return INSTANCE; }

  public synchronized Dimension getSize(String key, Project project) { return sizes.get(key); }

  public synchronized void setSize(String key, Dimension size, Project project) { sizes.put(key, size); }

  public synchronized Point getLocation(String key, Project project) { return locations.get(key); }

  public synchronized void setLocation(String key, Point location, Project project) { locations.put(key, location); }
}
