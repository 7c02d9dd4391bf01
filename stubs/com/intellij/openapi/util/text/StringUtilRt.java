// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.text;

public class StringUtilRt {
  public static int parseInt(String string, int defaultValue) {
    try {
      return string == null ? defaultValue : Integer.parseInt(string.trim());
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
