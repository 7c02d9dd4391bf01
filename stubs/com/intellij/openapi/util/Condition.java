// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Condition<T> {
  boolean value(T t);
}
