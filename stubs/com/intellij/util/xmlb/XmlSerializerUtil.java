// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.xmlb;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Copies each instance field of a bean to another bean of the same class. */
public class XmlSerializerUtil {
  public static <T> void copyBean(T from, T to) {
    try {
      for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          // The platform copies only serialized properties, not every field.
          if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
          f.setAccessible(true);
          f.set(to, f.get(from));
        }
      }
    }
    catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
