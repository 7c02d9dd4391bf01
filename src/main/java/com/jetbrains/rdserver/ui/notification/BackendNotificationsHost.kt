package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.ide.model.BackendNotificationsModel
import com.jetbrains.rd.ide.model.NotificationModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** A guest's notifications: each is shown on that guest until the guest reports it expired. */
class BackendNotificationsHost {
  val model = BackendNotificationsModel()

  fun sendNotification(notification: Notification) {
    val notificationModel = NotificationModel(notification.title, notification.content)
    // This lifetime is nested under Eternal, so only an explicit terminate ends it and removes the
    // notification.
    val lifetime = Lifetime.Eternal.createNested()
    // The model entry is removed when the lifetime ends.
    lifetime.bracketIfAlive({ model.notifications.add(notificationModel) }, { model.notifications.remove(notificationModel) })
    notificationModel.isExpired.advise(lifetime, BackendNotificationsHostSendNotificationClosure4(notification, lifetime))
  }
}

/** Sends [notification] to the client of [session]. */
fun notifyClient(notification: Notification, session: ClientSession) {
  // Throws NullPointerException when the session has no such service.
  session.getService(BackendNotificationsHost::class.java)!!.sendNotification(notification)
}
