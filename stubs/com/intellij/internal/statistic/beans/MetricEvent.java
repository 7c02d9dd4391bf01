// Stand-in for the host platform: written from the callers in this project.
package com.intellij.internal.statistic.beans;

public class MetricEvent {
  private final String eventId;
  private final Object value;

  public MetricEvent(String eventId, Object value) {
    this.eventId = eventId;
    this.value = value;
  }

  public String getEventId() { return eventId; }

  @Override public String toString() { return eventId + "=" + value; }
}
