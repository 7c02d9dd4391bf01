// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

import java.util.Objects;

public class Comparing {
  public static boolean equal(Object a, Object b) { return Objects.equals(a, b); }
}
