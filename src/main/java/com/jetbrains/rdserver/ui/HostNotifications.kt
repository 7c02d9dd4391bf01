package com.jetbrains.rdserver.ui

/** The balloons the host shows about its session. */
object HostNotifications {
  enum class DisplayId(val value: String) {
    GuestJoined("codeWithMe.guest.joined"),
    GuestLeft("codeWithMe.guest.left"),
    PermissionRequest("codeWithMe.permission.request"),
  }
}
