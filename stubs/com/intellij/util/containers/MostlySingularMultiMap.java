// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers;

import com.intellij.util.Processor;

import java.util.Set;

public class MostlySingularMultiMap<K, V> {
  private final MultiMap<K, V> map = new MultiMap<>();

  public void add(K key, V value) { map.putValue(key, value); }

  public boolean isEmpty() { return map.isEmpty(); }

  public Set<K> keySet() { return map.keySet(); }

  public boolean processForKey(K key, Processor<? super V> processor) {
    for (V v : map.get(key)) if (!processor.process(v)) return false;
    return true;
  }
}
