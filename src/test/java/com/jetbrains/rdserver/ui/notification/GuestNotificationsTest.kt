/*
 * Checks that a notification fired under one guest's ClientId reaches only that guest's
 * notifications model, and that expiring it there expires the host's notification. It also checks
 * that the router declines notifications with no guest session.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.jetbrains.rdserver.ui.joinGuest
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class GuestNotificationsTest {
  @Test
  fun `UI-7 a notification reaches only its guest, and the guest expiring it expires it here`() {
    val alice = joinGuest("alice")
    val bob = joinGuest("bob")
    val notification = Notification("group", "Build", "finished")
    // The notification is fired as alice, with no project.
    ClientId.withClientId(alice.clientId) { notification.notify(null) }
    val aliceModel = alice.getService(BackendNotificationsHost::class.java)!!.model
    assertEquals(listOf("finished"), aliceModel.notifications.map { it.content })
    assertTrue(bob.getService(BackendNotificationsHost::class.java)!!.model.notifications.isEmpty())

    // The guest expiring its copy must expire the host notification and remove it from alice's
    // model.
    aliceModel.notifications.single().isExpired.set(true)
    assertTrue(notification.isExpired)
    assertTrue(aliceModel.notifications.isEmpty())
  }

  @Test
  fun `the local user's notifications, and those of a client with no session, are left to the host`() {
    // The router returns false when no guest is current and when the ClientId has no session,
    // which leaves these notifications to the host.
    assertFalse(GuestNotificationRouter().routeNotification(Notification("group", "t", "c"), null))
    ClientId.withClientId(ClientId("gone")) { assertFalse(GuestNotificationRouter().routeNotification(Notification("group", "t", "c"), null)) }
  }
}
