// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution;

import java.util.Arrays;

public class ExecutionBundle {
  /**
   * This returns the key itself with the params appended, not the bundle's text for that key.
   */
  public static String message(String key, Object... params) { return params.length == 0 ? key : key + " " + Arrays.toString(params); }
}
