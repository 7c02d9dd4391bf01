// Stand-in for the host platform: written from the callers in this project.
package com.intellij.notification

import com.intellij.openapi.project.Project

enum class NotificationType { INFORMATION, WARNING, ERROR }

fun interface NotificationListener {
  fun hyperlinkUpdate(notification: Notification, event: javax.swing.event.HyperlinkEvent)
}

/** A notification; the stand-in shows it on standard output. */
open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  var listener: NotificationListener? = null
    private set
  var isImportant: Boolean = false
    private set

  fun setListener(listener: NotificationListener?): Notification = apply { this.listener = listener }

  fun setImportant(important: Boolean): Notification = apply { isImportant = important }

  open fun notify(project: Project?) {
    println("notification [$type]: $title: $content")
  }
}
