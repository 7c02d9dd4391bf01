// Stand-in for the host platform: written from the callers in this project.
package com.intellij.model;

public interface Pointer<T> {
  T dereference();
}
