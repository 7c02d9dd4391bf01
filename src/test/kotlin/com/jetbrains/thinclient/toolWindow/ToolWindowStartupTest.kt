/*
 * Checks that opening a project registers a hidden "Participants" tool window.
 */
package com.jetbrains.thinclient.toolWindow

import com.intellij.idea.Main
import com.intellij.openapi.wm.ToolWindowManager
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path
import javax.swing.SwingUtilities

class ToolWindowStartupTest {
  @Test
  fun `TC-16 opening a project registers the collaboration tool window, hidden`() {
    val project = Main.start(Path.of(""))
    // Waits for events already queued on the Swing thread, so work posted there during startup
    // runs before the lookup.
    SwingUtilities.invokeAndWait {}
    val toolWindow = ToolWindowManager.getInstance(project).getToolWindow("Participants")
    assertNotNull(toolWindow)
    assertFalse(toolWindow!!.isVisible)
  }
}
