package com.jetbrains.rdserver.ui

/** The balloons the host shows about its session. */
object HostNotifications {
  /**
   * Each value is the string id of one kind of balloon.
   */
  enum class DisplayId(val value: String) {
    GuestJoined("session.guest.joined"),
    GuestLeft("session.guest.left"),
    PermissionRequest("session.permission.request"),
  }
}
