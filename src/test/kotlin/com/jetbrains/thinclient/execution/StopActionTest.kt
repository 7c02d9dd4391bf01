package com.jetbrains.thinclient.execution

import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.thinclient.services.ThinClientPermissionHost
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Path

class StopActionTest {
  private fun printed(action: () -> Unit): String {
    val out = System.out
    val buffer = ByteArrayOutputStream()
    System.setOut(PrintStream(buffer, true))
    try { action() } finally { System.setOut(out) }
    return buffer.toString()
  }

  @Test
  fun `TC-3 stop needs run access on a project, and stops at once without one`() {
    val project = ProjectImpl(Path.of(""))
    ThinClientPermissionHost.getInstance().runAccess = false
    val denied = printed { Main.performAction(project, "ThinClient.Stop") }
    assertTrue("Not permitted" in denied && "FullAccess" in denied, denied)
    assertFalse("stop:" in denied)

    ThinClientPermissionHost.getInstance().runAccess = true
    assertTrue("stop:" in printed { Main.performAction(project, "ThinClient.Stop") })

    ThinClientPermissionHost.getInstance().runAccess = false
    val noProject = printed {
      ActionManager.getInstance().getAction("ThinClient.Stop").actionPerformed(AnActionEvent.createFromDataContext("test", null, DataContext.of(mapOf())))
    }
    assertTrue("stop:" in noProject)
  }
}
