package com.jetbrains.rdserver.followMe

import com.jetbrains.rdserver.waitUntil
import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserInfo
import com.jetbrains.codeWithMe.model.userModel
import com.jetbrains.rd.platform.codeWithMe.users.UserRequestFollowingCookie
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Path

class FollowRequestTest {
  @Test
  fun `a guest's follow requests reach the follow-me manager, local changes and unforced switches do not`() {
    val project = Main.start(Path.of(""))
    val manager = FollowMeManager.getInstance(project)
    val hostUser = RdUserInfo(RdUserId("1"), "Host", ClientId.localId.value)
    val otherUser = RdUserInfo(RdUserId("3"), "Other", "other")
    manager.users[hostUser.id] = hostUser
    manager.users[otherUser.id] = otherUser
    val guest = ClientSessionsManager.connect(project, ClientId("follower"))
    val model = guest.protocolModel.userModel
    waitUntil { model.users[hostUser.id] != null } // the manager binds in its own coroutine
    assertEquals(hostUser, model.users[hostUser.id])
    // the request listeners are advised last in that coroutine: wait until a request is heard, then stop following
    waitUntil { model.requestFollowing.fire(RdUserFollowingRequest(hostUser.id, false)); manager.followers[guest.clientId] != null }
    model.requestStopFollowing.fire(hostUser.id)
    assertNull(manager.followers[guest.clientId])

    UserRequestFollowingCookie.localChange { model.requestFollowing.fire(RdUserFollowingRequest(hostUser.id, true)) }
    assertNull(manager.followers[guest.clientId])

    model.requestFollowing.fire(RdUserFollowingRequest(hostUser.id, false))
    assertEquals(ClientId.localId, manager.followers[guest.clientId])
    waitUntil { model.followers[guest.clientId.value] != null } // the followers' view binds in the manager's coroutine too
    assertEquals(ClientId.localId.value, model.followers[guest.clientId.value])
    model.requestFollowing.fire(RdUserFollowingRequest(otherUser.id, false))
    assertEquals(ClientId.localId, manager.followers[guest.clientId])
    model.requestFollowing.fire(RdUserFollowingRequest(otherUser.id, true))
    assertEquals(ClientId("other"), manager.followers[guest.clientId])

    model.requestStopFollowing.fire(otherUser.id)
    assertNull(manager.followers[guest.clientId])
    assertNull(model.followers[guest.clientId.value])
  }
}
