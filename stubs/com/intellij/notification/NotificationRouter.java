// Stand-in for the host platform: written from the callers in this project.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public interface NotificationRouter {
  boolean routeNotification(Notification notification, Project project);
}
