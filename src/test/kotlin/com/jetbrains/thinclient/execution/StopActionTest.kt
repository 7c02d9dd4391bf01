/*
 * Runs the stop action under permissions the test grants to the guest through the backend's
 * permission manager. Output captured by printed shows whether the action stopped or refused. The
 * session lifetime is terminated in finally.
 */
package com.jetbrains.thinclient.execution

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rdserver.printed
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.permissions.PermissionModel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class StopActionTest {
  @Test
  fun `TC-3 stop needs the run access the host grants the guest, and stops at once without a project`() {
    val project = Main.start(Path.of(""))
    val session = SessionCommand.start(project)
    try {
      // Under the default permissions the action refuses and names FullAccess as the mode needed;
      // no stop is printed.
      val denied = printed { Main.performAction(project, "ThinClient.Stop") }
      assertTrue("Not permitted" in denied && "FullAccess" in denied, denied)
      assertFalse("stop:" in denied)

      // After FullAccess is granted, the same action performs the stop.
      ClientPermissionManager.getInstance(session.backendProject).permissions = PermissionModel.of(PermissionsMode.FullAccess)
      assertTrue("stop:" in printed { Main.performAction(project, "ThinClient.Stop") })

      // Read-only again, but an event with an empty data context has no project, so the action
      // stops without a permission check.
      ClientPermissionManager.getInstance(session.backendProject).permissions = PermissionModel.of(PermissionsMode.ReadOnly)
      val noProject = printed {
        ActionManager.getInstance().getAction("ThinClient.Stop").actionPerformed(AnActionEvent.createFromDataContext("test", null, DataContext.of(mapOf())))
      }
      assertTrue("stop:" in noProject)
    }
    finally {
      session.lifetime.terminate()
    }
  }
}
