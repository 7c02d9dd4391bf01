/*
 * Called with true, it expires the held notification and then terminates its lifetime; called with
 * false, it does nothing.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

internal class BackendNotificationsHostSendNotificationClosure4(
  private val notification: Notification,
  private val lifetime: LifetimeDefinition
) : (Boolean) -> Unit {
  override fun invoke(isExpired: Boolean) {
    if (isExpired) {
      notification.expire()
      lifetime.terminate()
    }
  }
}
