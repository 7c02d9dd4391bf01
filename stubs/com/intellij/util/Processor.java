// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
  boolean process(T t);
}
