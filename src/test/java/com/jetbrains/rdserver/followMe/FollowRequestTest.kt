/*
 * Drives the follow-me flow from a guest's user model. Requests fired on that model reach
 * FollowMeManager, which keeps a map from each follower's client id to the client it follows and
 * mirrors that map into the model's followers view. Binding and listener setup run in the
 * manager's own coroutine, so the test polls with waitUntil before any assertion that depends on
 * them. A request made as a local change is ignored. An unforced request starts following only
 * when the guest follows nobody, while a forced one switches away from the current leader.
 */
package com.jetbrains.rdserver.followMe

import com.jetbrains.rdserver.waitUntil
import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserFocus
import com.jetbrains.codeWithMe.model.userFocusModel
import com.jetbrains.codeWithMe.model.userModel
import com.jetbrains.rd.platform.codeWithMe.users.UserRequestFollowingCookie
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Path

class FollowRequestTest {
  @Test
  fun `joined users reach a guest's model, its follow requests reach the follow-me manager, local changes and unforced switches do not`() {
    val project = Main.start(Path.of(""))
    val manager = FollowMeManager.getInstance(project)
    val guest = ClientSessionsManager.connect(project, ClientId("follower"))
    val model = guest.protocolModel.userModel
    // The two users are the host and this guest itself.
    waitUntil { model.users.size == 2 } // the manager binds in its own coroutine
    val otherLeaves = LifetimeDefinition()
    // Passing a lifetime definition lets the test end this guest's session later by terminating
    // it.
    val other = ClientSessionsManager.connect(project, ClientId("other"), null, otherLeaves)
    val host = RdUserId(ClientId.localId.value)
    val otherUser = RdUserId("other")
    assertEquals(setOf(host, RdUserId("follower"), otherUser), model.users.keys)
    // the request listeners are advised last in that coroutine: wait until a request is heard, then stop following
    waitUntil { model.requestFollowing.fire(RdUserFollowingRequest(host, false)); manager.followers[guest.clientId] != null }
    model.requestStopFollowing.fire(host)
    assertNull(manager.followers[guest.clientId])

    // localChange marks the firing as coming from this side, so even a forced request leaves the
    // guest following nobody.
    UserRequestFollowingCookie.localChange { model.requestFollowing.fire(RdUserFollowingRequest(host, true)) }
    assertNull(manager.followers[guest.clientId])

    // With no current leader, an unforced request is enough to start following the host.
    model.requestFollowing.fire(RdUserFollowingRequest(host, false))
    assertEquals(ClientId.localId, manager.followers[guest.clientId])
    waitUntil { model.followers[guest.clientId.value] != null } // the followers' view binds in the manager's coroutine too
    assertEquals(ClientId.localId.value, model.followers[guest.clientId.value])
    // While the guest follows the host, an unforced request for another user changes nothing. The
    // forced request two lines down does switch.
    model.requestFollowing.fire(RdUserFollowingRequest(otherUser, false))
    assertEquals(ClientId.localId, manager.followers[guest.clientId])
    model.requestFollowing.fire(RdUserFollowingRequest(otherUser, true))
    assertEquals(ClientId("other"), manager.followers[guest.clientId])
    // the followed client's focus change reaches its follower (the follow-me helpers run, their string table is not loaded)
    val focus = BackendUserFocusManager.getBackendInstance(project)
    // The focus is set again on each poll until the guest's lead focus appears, because the focus
    // binding also arrives asynchronously.
    waitUntil { other.protocolModel.userFocusModel.currentFocus.set(RdUserFocus("Project")); focus.getLeadFocus(guest) != null }
    assertEquals(RdUserFocus("Project"), focus.getLeadFocus(guest))

    // Stopping clears the manager's map and the model's followers view without any wait.
    model.requestStopFollowing.fire(otherUser)
    assertNull(manager.followers[guest.clientId])
    assertNull(model.followers[guest.clientId.value])
    otherLeaves.terminate() // the other guest leaves
    // Terminating the other guest's lifetime removes it from the users map.
    assertNull(model.users[otherUser])
  }
}
