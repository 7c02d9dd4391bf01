// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

data class RdUserId(val id: String)

/** One user of the session as a client's user model lists it, with the colour index the host gave it. */
data class RdUserInfo(val id: RdUserId, val name: String, val clientIdValue: String, val colorIndex: Int)

data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** The users of a session and what a client asks about following them. */
class UserModel : RdBindableBase() {
  val users = RdMap<RdUserId, RdUserInfo>()
  /** Follower client id to the followed one. */
  val followers = RdMap<String, String>()
  val follow = RdProperty<RdUserId?>(null)
  val jump = RdSignal<RdUserId>()
  val requestFollowing = RdSignal<RdUserFollowingRequest>()
  val requestStopFollowing = RdSignal<RdUserId>()
}

val IProtocol.userModel: UserModel get() = getOrCreateExtension(UserModel::class) { UserModel() }

data class RdUserFocus(val toolWindowId: String?)

class UserFocusModel : RdBindableBase() {
  val currentFocus = RdOptionalProperty<RdUserFocus>()
  val jumpTo = RdSignal<RdUserFocus>()
}

val IProtocol.userFocusModel: UserFocusModel get() = getOrCreateExtension(UserFocusModel::class) { UserFocusModel() }
