@file:JvmName("UsersKt")
package com.jetbrains.rd.platform.codeWithMe.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserInfo
import com.jetbrains.codeWithMe.model.RdUserModel

/** The client a user entry stands for. */
val RdUserInfo.clientId: ClientId get() = ClientId(clientIdValue)

/** Set while [localChange] runs, so the listeners of the request signals skip what it does; nothing here calls it yet. */
object UserRequestFollowingCookie {
  // Volatile so readers on other threads see the current value.
  @Volatile
  var isLocalChange: Boolean = false
    private set

  fun <T> localChange(action: () -> T): T {
    // The earlier value is restored, so nested calls keep the flag set until the outermost one
    // ends, even on an exception.
    val before = isLocalChange
    isLocalChange = true
    try { return action() } finally { isLocalChange = before }
  }
}

val RdUserModel.clientId: ClientId get() = ClientId(clientIdValue)
