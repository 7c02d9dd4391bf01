// Stand-in for the host platform: written from the callers in this project.
package com.intellij.notification;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A balloon message; notify() offers it to the registered routers and otherwise shows it here (printed and kept). */
public class Notification {
  private static final ExtensionPointName<NotificationRouter> ROUTERS = ExtensionPointName.create("com.intellij.notificationRouter");
  private static final List<Notification> shown = new CopyOnWriteArrayList<>();
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;
  private NotificationListener listener;
  private boolean important;
  private boolean expired;

  public Notification(String groupId, String title, String content, NotificationType type, NotificationListener listener) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
    this.listener = listener;
  }

  public Notification(String groupId, String title, String content) { this(groupId, title, content, NotificationType.INFORMATION, null); }

  public Notification(String groupId, String title, String content, NotificationType type) { this(groupId, title, content, type, null); }

  public static List<Notification> getShown() { return shown; }

  public String getTitle() { return title; }

  public String getContent() { return content; }

  public NotificationType getType() { return type; }

  public NotificationListener getListener() { return listener; }

  public Notification setListener(NotificationListener listener) { this.listener = listener; return this; }

  public boolean getImportant() { return important; }

  public Notification setImportant(boolean important) { this.important = important; return this; }

  public boolean isExpired() { return expired; }

  /**
   * Only sets the flag in this stub; the platform's expire also hides any balloon shown for the
   * notification.
   */
  public void expire() { expired = true; }

  public void notify(Project project) {
    for (NotificationRouter router : ROUTERS.getExtensionList()) {
      if (router.routeNotification(this, project)) return;
    }
    shown.add(this);
    System.out.println("[" + groupId + "] " + type + ": " + (title == null || title.isEmpty() ? "" : title + ": ") + content);
  }
}
