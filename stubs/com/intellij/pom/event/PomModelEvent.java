// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom.event;

import com.intellij.pom.PomModelAspect;

import java.util.Map;

public class PomModelEvent {
  private final Map<PomModelAspect, PomChangeSet> changeSets;

  public PomModelEvent(Map<PomModelAspect, PomChangeSet> changeSets) { this.changeSets = changeSets; }

  public PomModelAspect[] getChangedAspects() { return changeSets.keySet().toArray(new PomModelAspect[0]); }

  public PomChangeSet getChangeSet(PomModelAspect aspect) { return changeSets.get(aspect); }
}
