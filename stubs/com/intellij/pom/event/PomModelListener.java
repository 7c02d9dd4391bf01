// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom.event;

import com.intellij.pom.PomModelAspect;

public interface PomModelListener {
  void modelChanged(PomModelEvent event);

  default boolean isAspectChangeInteresting(PomModelAspect aspect) { return true; }
}
