/*
 * Creates information-level notifications under an id passed as a string, such as the value of a
 * DisplayId constant.
 */
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType

/** The session's notifications, by display id. */
object CommonNotifications {
  enum class DisplayId(val value: String) {
    ACCEPT_DECLINE("Session.AcceptDecline")
  }

  fun createNotification(displayId: String, title: String, htmlContent: String): Notification =
    Notification(displayId, title, htmlContent, NotificationType.INFORMATION)
}
