// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ContainerUtil {
  public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }

  public static <T> Set<T> newConcurrentSet() { return ConcurrentHashMap.newKeySet(); }

  public static <K, V> ConcurrentMap<K, V> newConcurrentMap() { return new ConcurrentHashMap<>(); }

  public static <T> List<T> emptyList() { return Collections.emptyList(); }
}
