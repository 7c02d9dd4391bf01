// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

public final class CustomizedDataContext {
  /** A value that stands for "no data here, do not ask further". */
  public static final Object EXPLICIT_NULL = new Object() { @Override public String toString() { return "EXPLICIT_NULL"; } };

  private CustomizedDataContext() {}
}
