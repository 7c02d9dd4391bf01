// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;
import java.util.*;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> children = new IdentityHashMap<>();
  private static final Map<Disposable, Disposable> parents = new IdentityHashMap<>();
  private static final Set<Disposable> disposed = Collections.newSetFromMap(new WeakHashMap<>());

  private Disposer() {}

  public static Disposable newDisposable() { return newDisposable("newDisposable"); }

  public static Disposable newDisposable(String debugName) {
    return new Disposable() {
      @Override public void dispose() {}
      @Override public String toString() { return debugName; }
    };
  }

  public static Disposable newDisposable(Disposable parent, String debugName) {
    Disposable d = newDisposable(debugName);
    register(parent, d);
    return d;
  }

  public static synchronized void register(Disposable parent, Disposable child) {
    // Registering under a parent that is already disposed disposes the child at once here, where
    // the platform throws instead.
    if (isDisposed(parent)) { dispose(child); return; }
    children.computeIfAbsent(parent, k -> new ArrayList<>()).add(child);
    parents.put(child, parent);
  }

  public static synchronized boolean isDisposed(Disposable d) { return disposed.contains(d); }

  public static void dispose(Disposable d) {
    List<Disposable> kids;
    synchronized (Disposer.class) {
      if (!disposed.add(d)) return;
      kids = children.remove(d);
      Disposable parent = parents.remove(d);
      if (parent != null && children.containsKey(parent)) children.get(parent).remove(d);
    }
    if (d instanceof Disposable.Parent p) p.beforeTreeDispose();
    if (kids != null) for (int i = kids.size() - 1; i >= 0; i--) dispose(kids.get(i));
    d.dispose();
  }

  public static Disposable newDisposable(Disposable parent) { return newDisposable(parent, "newDisposable"); }
}
