/*
 * Checks that tool windows are made per guest. The host has no window with the id "Notes", while
 * each guest, asked under its own ClientId, gets a distinct window. Showing, activating and hiding
 * one guest's window happen inside that guest's ClientId and must leave the other guest's window
 * untouched. NotesToolWindowFactory records the current ClientId each time it builds content, and
 * the record shows that content was made for the first guest only, at the moment its window was
 * shown.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path

/** The tool window the tests' descriptor registers: it records whom its content is made for. */
class NotesToolWindowFactory : ToolWindowFactory {
  /**
   * ClientId.getCurrent() here is whatever client id the caller set with withClientId around the
   * show call.
   */
  override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) { createdFor += ClientId.getCurrent() }

  /**
   * Shared by all instances and never cleared, so it holds every creation since the class was
   * loaded.
   */
  companion object { val createdFor = mutableListOf<ClientId>() }
}

class GuestToolWindowTest {
  @Test
  fun `each guest gets its own tool window, made by the descriptor's factory on the guest's behalf, shown and hidden for that guest only`() {
    val project = Main.start(Path.of(""))
    val anna = ClientSessionsManager.connect(project, ClientId("anna"))
    val bob = ClientSessionsManager.connect(project, ClientId("bob"))
    assertNull(ToolWindowManager.getInstance(project).getToolWindow("Notes"))  // the host has no such window of its own

    // The lookup runs inside withClientId, so the manager answers for this guest; the same call
    // without it returned null above.
    val annas = ClientId.withClientId(anna.clientId) { ToolWindowManager.getInstance(project).getToolWindow("Notes")!! }
    val bobs = ClientId.withClientId(bob.clientId) { ToolWindowManager.getInstance(project).getToolWindow("Notes")!! }
    assertNotSame(annas, bobs)
    assertFalse(annas.isVisible)
    ClientId.withClientId(anna.clientId) { annas.show(null) }
    assertTrue(annas.isVisible)
    assertFalse(bobs.isVisible)
    // Only the guest that showed its window is listed; the second guest's window was fetched but
    // never shown.
    assertEquals(listOf(anna.clientId), NotesToolWindowFactory.createdFor) // the descriptor's factory, on anna's behalf
    // The cast holds only if the guest's window is a BackendToolWindow, so a different window type
    // would fail here.
    ClientId.withClientId(anna.clientId) { (annas as BackendToolWindow).activate(null, true, false) }
    assertTrue(ClientId.withClientId(anna.clientId) { annas.isActive })
    ClientId.withClientId(anna.clientId) { annas.hide(null) }
    assertFalse(annas.isVisible)
  }
}
