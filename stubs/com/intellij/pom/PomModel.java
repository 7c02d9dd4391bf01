// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.pom.event.PomModelEvent;
import com.intellij.pom.event.PomModelListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners of PSI changes. */
public class PomModel {
  private final List<PomModelListener> listeners = new CopyOnWriteArrayList<>();

  public void addModelListener(PomModelListener listener, Disposable parentDisposable) {
    listeners.add(listener);
    Disposer.register(parentDisposable, () -> listeners.remove(listener));
  }

  public void fireModelChanged(PomModelEvent event) {
    for (PomModelListener l : listeners) {
      for (PomModelAspect aspect : event.getChangedAspects()) {
        if (l.isAspectChangeInteresting(aspect)) { l.modelChanged(event); break; }
      }
    }
  }
}
