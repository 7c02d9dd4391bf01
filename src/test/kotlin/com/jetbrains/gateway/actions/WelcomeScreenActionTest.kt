/*
 * Checks the welcome-screen action's presentation by building a fresh event from a data context
 * and running the registered action's update on it. The context either holds a project or is
 * empty. The remote-dev host system property is set only inside a try block and cleared in
 * finally, so no later test sees it.
 */
package com.jetbrains.gateway.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.impl.ProjectImpl
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class WelcomeScreenActionTest {
  /**
   * Each call builds a new event, so the presentation one update sets can never leak into the next
   * assertion.
   */
  private fun update(withProject: Boolean): AnActionEvent {
    // An empty map gives a context with no project at all, which is the case where the action must
    // stay hidden.
    val data = if (withProject) mapOf<String, Any>(CommonDataKeys.PROJECT.name to ProjectImpl(Path.of(""))) else mapOf()
    val event = AnActionEvent.createFromDataContext("test", null, DataContext.of(data))
    ActionManager.getInstance().getAction("RemoteDevelopment.OpenWelcomeScreen").update(event)
    return event
  }

  @Test
  fun `GW-3 the welcome-screen action is offered with a project, titled from the bundle, and not on a remote-dev host`() {
    val event = update(true)
    assertTrue(event.presentation.isEnabledAndVisible)
    assertEquals("Remote Development", event.presentation.text)
    assertFalse(update(false).presentation.isEnabledAndVisible)
    // With the property set, the same project-bearing context that enabled the action above must
    // now leave it disabled.
    System.setProperty("remote.dev.host", "true")
    try {
      assertFalse(update(true).presentation.isEnabledAndVisible)
    }
    finally {
      System.clearProperty("remote.dev.host")
    }
  }
}
