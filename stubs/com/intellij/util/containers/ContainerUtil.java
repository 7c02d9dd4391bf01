// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers;

import java.util.Collection;
import java.util.List;

public final class ContainerUtil {
  private ContainerUtil() {}

  @SafeVarargs
  public static <T> List<T> immutableList(T... elements) { return List.of(elements); }

  public static <T> void addIfNotNull(Collection<? super T> result, T element) { if (element != null) result.add(element); }

  public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }

  public static <T> java.util.Set<T> newConcurrentSet() { return java.util.concurrent.ConcurrentHashMap.newKeySet(); }

  public static <K, V> java.util.concurrent.ConcurrentMap<K, V> newConcurrentMap() { return new java.util.concurrent.ConcurrentHashMap<>(); }

  public static <T> List<T> emptyList() { return java.util.Collections.emptyList(); }
}
