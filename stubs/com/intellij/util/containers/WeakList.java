// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** Holds its elements weakly; collected ones drop out. */
public class WeakList<T> extends AbstractCollection<T> {
  private final List<WeakReference<T>> refs = new ArrayList<>();

  @Override public boolean add(T t) { return refs.add(new WeakReference<>(t)); }

  @Override public boolean remove(Object o) { return refs.removeIf(r -> Objects.equals(r.get(), o)); }

  @Override public Iterator<T> iterator() {
    List<T> alive = new ArrayList<>();
    refs.removeIf(r -> r.get() == null);
    for (WeakReference<T> r : refs) { T t = r.get(); if (t != null) alive.add(t); }
    return alive.iterator();
  }

  @Override public int size() {
    refs.removeIf(r -> r.get() == null);
    return refs.size();
  }
}
