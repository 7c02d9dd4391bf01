// Stand-in for the host platform: written from the callers in this project.
package com.intellij.notification;

public class NotificationGroup {
  private final String displayId;

  private NotificationGroup(String displayId) { this.displayId = displayId; }

  /**
   * Ignores toolWindowId, which the platform uses for the group's tool window.
   */
  public static NotificationGroup toolWindowGroup(String displayId, String toolWindowId) { return new NotificationGroup(displayId); }

  public static NotificationGroup logOnlyGroup(String displayId) { return new NotificationGroup(displayId); }

  public Notification createNotification(String title, String content, NotificationType type, NotificationListener listener) {
    return new Notification(displayId, title, content, type, listener);
  }
}
