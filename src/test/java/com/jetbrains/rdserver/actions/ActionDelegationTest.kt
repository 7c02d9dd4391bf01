/*
 * Connects a guest and checks what the action-delegation side gives it. The action registry is
 * pushed with sendActionRegistry and collected through the registerActions signal, so the test
 * waits before checking; it arrives empty. The test then checks the rules that the single
 * registered BackendDelegatingActionIdsProvider applies to the EditorCopy action.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rdserver.waitUntil
import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.KeyboardShortcut
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.event.InputEvent
import java.nio.file.Path
import javax.swing.KeyStroke

class ActionDelegationTest {
  private val project = Main.start(Path.of(""))

  @Test
  fun `a guest gets the action registry and the shortcut rules of the registered provider`() {
    val guest = ClientSessionsManager.connect(project, ClientId("actions")).appSession
    val registered = mutableListOf<List<ActionRegistrationModel>>()
    // Collects every batch the host sends. Lifetime.Eternal keeps the subscription alive for the
    // whole test.
    guest.protocolModel.asyncActionsModel.registerActions.advise(Lifetime.Eternal) { registered += it }
    guest.getService(BackendActionsRegistrationHost::class.java)!!.sendActionRegistry()
    waitUntil { registered.isNotEmpty() }
    assertTrue(registered.isNotEmpty() && registered.all { it.isEmpty() }) // the id tables are empty

    // single() fails unless exactly one provider is registered.
    val provider = BackendDelegatingActionIdsProvider.EP_NAME.extensionList.single()
    val shiftA = KeyboardShortcut(KeyStroke.getKeyStroke('A'.code, InputEvent.SHIFT_DOWN_MASK), null)
    val a = KeyboardShortcut(KeyStroke.getKeyStroke('A'.code, 0), null)
    // EditorCopy is blacklisted both with and without Shift, it is not whitelisted and it has no
    // call strategy, and the provider reports no duplicated ids.
    assertTrue(provider.isBlackListed("EditorCopy", shiftA, guest))
    assertTrue(provider.isBlackListed("EditorCopy", a, guest))
    assertFalse(provider.isWhiteListed("EditorCopy", guest))
    assertNull(provider.getCallStrategy("EditorCopy", guest))
    assertEquals(emptyList<String>(), provider.getDuplicatedActionIds(guest))
  }
}
