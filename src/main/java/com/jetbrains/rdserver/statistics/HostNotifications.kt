package com.jetbrains.rdserver.ui

/** The balloons the host shows about its session. (Kept beside its user: the ui folder is outside this area.) */
object HostNotifications {
  enum class DisplayId(val value: String) {
    GuestJoined("codeWithMe.guest.joined"),
    GuestLeft("codeWithMe.guest.left"),
    PermissionRequest("codeWithMe.permission.request"),
  }
}
