// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

public class ObjectUtils {
  public static <T> T tryCast(Object o, Class<T> cls) { return cls.isInstance(o) ? cls.cast(o) : null; }
}
