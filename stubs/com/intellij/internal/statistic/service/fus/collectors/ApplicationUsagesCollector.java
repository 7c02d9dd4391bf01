// Stand-in for the host platform: written from the callers in this project.
package com.intellij.internal.statistic.service.fus.collectors;

import com.intellij.internal.statistic.beans.MetricEvent;

import java.util.Set;

public abstract class ApplicationUsagesCollector {
  public abstract String getGroupId();

  public int getVersion() { return 1; }

  public abstract Set<MetricEvent> getMetrics();
}
