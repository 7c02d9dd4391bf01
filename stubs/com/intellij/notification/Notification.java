// Stand-in for the host platform: written from the callers in this project.
package com.intellij.notification;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

/** A balloon message; notify() offers it to the registered routers and otherwise shows it here (printed). */
public class Notification {
  private static final ExtensionPointName<NotificationRouter> ROUTERS = ExtensionPointName.create("com.intellij.notificationRouter");
  private final String groupId;
  private final String title;
  private final String content;
  private boolean expired;

  public Notification(String groupId, String title, String content) { this.groupId = groupId; this.title = title; this.content = content; }

  public String getGroupId() { return groupId; }

  public String getTitle() { return title; }

  public String getContent() { return content; }

  public void expire() { expired = true; }

  public boolean isExpired() { return expired; }

  public void notify(Project project) {
    for (NotificationRouter router : ROUTERS.getExtensionList()) {
      if (router.routeNotification(this, project)) return;
    }
    System.out.println("notification: " + title + ": " + content);
  }
}
