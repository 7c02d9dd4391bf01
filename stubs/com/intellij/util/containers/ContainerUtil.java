// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ContainerUtil {
  private ContainerUtil() {}

  /**
   * List.of here throws on a null element; the platform's array-backed list accepts it.
   */
  @SafeVarargs
  public static <T> List<T> immutableList(T... elements) { return List.of(elements); }

  public static <T> void addIfNotNull(Collection<? super T> result, T element) { if (element != null) result.add(element); }

  public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }

  public static <T> Set<T> newConcurrentSet() { return ConcurrentHashMap.newKeySet(); }

  public static <K, V> ConcurrentMap<K, V> newConcurrentMap() { return new ConcurrentHashMap<>(); }

  public static <T> List<T> emptyList() { return Collections.emptyList(); }
}
