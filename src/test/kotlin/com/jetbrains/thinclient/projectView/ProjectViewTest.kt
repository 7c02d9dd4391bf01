/*
 * Checks both directions of the project view model. A pane put into the backend's panes map gets a
 * binding on the client that carries the pane's name, yet no pane component. A drag-and-drop
 * action scheduled on the client reaches the backend as one model, and sending it empties the
 * schedule.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.jetbrains.rd.ide.model.ProjectViewDndActionModel
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.rd.ide.model.projectViewModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAction
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndActions
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class ProjectViewTest {
  @Test
  fun `TC-11 the backend's panes are bound on the client (the pane fails on load), and dropped items reach the backend`() {
    val project = Main.start(Path.of(""))
    val session = SessionCommand.start(project)
    try {
      val model = session.protocol.projectViewModel
      model.panes["files"] = ProjectViewPaneModel("files", 1, "Files", null, true, ProjectViewPaneModel.Item(null, "root"))
      val panes = session.clientProject.getServiceIfCreated(ThinClientProjectViewPanes::class.java)!!
      assertEquals("Files", panes.bindings["files"]!!.model.name)
      assertNull(panes.panes["files"])

      val dropped = mutableListOf<ProjectViewDndActionModel>()
      // Records every run-drag-and-drop signal so that what the backend received can be compared
      // with what was scheduled.
      model.runDndAction.advise(Lifetime.Eternal) { dropped += it }
      val actions = project.getService(ThinClientDndActions::class.java)
      actions.scheduled += ThinClientDndAction(listOf(3, 4), "clientFileSystem")
      actions.sendScheduled()
      assertEquals(listOf(ProjectViewDndActionModel(listOf(3, 4), "clientFileSystem")), dropped)
      assertTrue(actions.scheduled.isEmpty())
    }
    finally {
      session.lifetime.terminate()
    }
  }
}
