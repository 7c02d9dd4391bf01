// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.registry;

/** Registry keys come from system properties of the same name. */
public class Registry {
  public static boolean is(String key, boolean defaultValue) {
    String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public static boolean is(String key) { return Boolean.parseBoolean(System.getProperty(key)); }

  public static int intValue(String key, int defaultValue) {
    try {
      return Integer.parseInt(System.getProperty(key));
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
