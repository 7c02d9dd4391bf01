package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.notification.NotificationRouter
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application

class GuestNotificationRouter : NotificationRouter {
  override fun routeNotification(notification: Notification, project: Project?): Boolean {
    val session = project?.let {
      ClientSessionsUtil.getCurrentSession(project)
    } ?: ClientSessionsUtil.getCurrentSession(application)

    // No session, or a local one, is left to other routers; remote ones are sent to their client.
    if (session == null || session.isLocal) {
      return false
    }
    notifyClient(notification, session)
    return true
  }
}
