// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {
  /**
   * Insertion-ordered keys here; the platform's MultiMap keeps no key order.
   */
  private final Map<K, List<V>> map = new LinkedHashMap<>();

  public static <K, V> MultiMap<K, V> createSmart() { return new MultiMap<>(); }

  public void putValue(K key, V value) { map.computeIfAbsent(key, k -> new ArrayList<>()).add(value); }

  public Set<K> keySet() { return map.keySet(); }

  public Collection<V> get(K key) { return map.getOrDefault(key, List.of()); }

  public boolean isEmpty() { return map.isEmpty(); }
}
