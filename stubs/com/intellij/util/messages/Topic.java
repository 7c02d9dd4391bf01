// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.messages;

/**
 * No broadcast direction here; the platform's Topic defaults to children.
 */
public class Topic<L> {
  private final String displayName;
  private final Class<L> listenerClass;

  public Topic(String displayName, Class<L> listenerClass) { this.displayName = displayName; this.listenerClass = listenerClass; }

  public Topic(Class<L> listenerClass) { this(listenerClass.getSimpleName(), listenerClass); }

  public static <L> Topic<L> create(String displayName, Class<L> listenerClass) { return new Topic<>(displayName, listenerClass); }

  public String getDisplayName() { return displayName; }

  public Class<L> getListenerClass() { return listenerClass; }
}
