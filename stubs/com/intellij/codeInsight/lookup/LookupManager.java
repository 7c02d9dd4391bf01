// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** The project's active completion lookup; listeners hear "activeLookup" when it changes. */
public class LookupManager {
  private static final Key<LookupManager> KEY = Key.create("LookupManager");
  private final PropertyChangeSupport support = new PropertyChangeSupport(this);
  private Lookup activeLookup;

  public static synchronized LookupManager getInstance(Project project) {
    LookupManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new LookupManager());
    return manager;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener, Disposable parentDisposable) {
    support.addPropertyChangeListener(listener);
    Disposer.register(parentDisposable, () -> support.removePropertyChangeListener(listener));
  }

  public Lookup getActiveLookup() { return activeLookup; }

  /**
   * Callers set the active lookup directly here; in the platform it changes as lookups are shown
   * or hidden.
   */
  public void setActiveLookup(Lookup lookup) {
    Lookup old = activeLookup;
    activeLookup = lookup;
    support.firePropertyChange("activeLookup", old, lookup);
  }
}
