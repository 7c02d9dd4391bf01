/*
 * Tests follow-me focus between the client and the backend's user focus model. A focus set on the
 * manager reaches the model, and a jump fired on the model shows the target tool window and
 * updates the focus. The lead's active tool window is looked up by the lead's client id in the
 * backend's tool window model.
 */
package com.jetbrains.thinclient.followMe

import com.intellij.idea.Main
import com.intellij.openapi.wm.RegisterToolWindowTask
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.codeWithMe.model.RdUserFocus
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.userFocusModel
import com.jetbrains.rd.platform.codeWithMe.users.UserFocusManager
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.services.ClientToolWindowProperties
import com.jetbrains.rdclient.services.IdeBackend
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path
import javax.swing.SwingUtilities

class UserFocusTest {
  @Test
  fun `TC-4 the client's focus reaches the backend, a jump shows the tool window, and the lead's tool window is read by its client id`() {
    val project = Main.start(Path.of(""))
    val manager = project.getService(UserFocusManager::class.java)
    SwingUtilities.invokeAndWait {} // the manager binds to the model on the UI thread
    val model = project.getFrontendProjectSession().protocolModel.userFocusModel

    // Setting the manager's focus appears at once as the model's current focus.
    manager.currentFocus.set(RdUserFocus("Terminal"))
    assertEquals("Terminal", model.currentFocus.valueOrNull?.toolWindowId)

    // The tool window is registered and hidden, so only the jump can make it visible.
    val toolWindow = ToolWindowManager.getInstance(project).registerToolWindow(RegisterToolWindowTask("Jump Target"))
    toolWindow.hide()
    model.jumpTo.fire(RdUserFocus("Jump Target"))
    assertTrue(toolWindow.isVisible)
    assertEquals("Jump Target", model.currentFocus.valueOrNull?.toolWindowId) // showing it told the manager

    // With no lead set, there is no lead tool window.
    assertNull(manager.getLeadActiveToolWindowId())
    // The entry is keyed by client id, so it applies only while the lead has that id; another lead
    // with no entry gives null again.
    IdeBackend.getInstance(project).toolWindowModel.activeClients["lead-client"] = ClientToolWindowProperties("Project")
    UserManager.getInstance(project).lead.set(RdUserModel("lead-client", "Lead"))
    assertEquals("Project", manager.getLeadActiveToolWindowId())
    UserManager.getInstance(project).lead.set(RdUserModel("other-client", "Other"))
    assertNull(manager.getLeadActiveToolWindowId())
  }
}
