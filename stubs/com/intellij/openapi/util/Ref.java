// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

public class Ref<T> {
  private T value;

  public static <T> Ref<T> create() { return new Ref<>(); }

  public T get() { return value; }

  public void set(T value) { this.value = value; }

  public boolean isNull() { return value == null; }
}
