/*
 * Holds two client tests. The first answers the backend's folding description call with the sent
 * ranges as text, or null for no ranges. It checks that the client service passes ranges and
 * anchor line through, and that it gives null when the backend does. The second opens the control
 * center popup by a click and checks that its title is not opaque. It also checks that moving the
 * label's window closes the popup only when the control center is not detached.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.diff.util.Range
import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionReply
import com.jetbrains.rd.ide.model.vcsModel
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import com.jetbrains.thinclient.unattendedHost.controlCenter.parts.controlCenterDetached
import com.jetbrains.thinclient.unattendedHost.diff.ThinClientDiffFoldingDescriptions
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.event.ComponentEvent
import java.awt.event.MouseEvent
import java.nio.file.Path
import javax.swing.JLabel

class DiffFoldingTest {
  @Test
  fun `TC-18 in a session, folded diff blocks are described by the backend from the ranges sent`() {
    val session = SessionCommand.start(Main.start(Path.of("target")))
    session.protocol.vcsModel.getFoldingDescription.set { _, request ->
      RdTask.fromResult(if (request.ranges.isEmpty()) null else DiffFoldingDescriptionReply(request.ranges.joinToString { it.joinToString("-") }, request.line))
    }
    val descriptions = session.client.getService(ThinClientDiffFoldingDescriptions::class.java)!!
    runBlocking {
      val description = descriptions.getDescription(listOf(Range(1, 2, 3, 4)), 9)!!
      assertEquals("1-2-3-4", description.description)
      assertEquals(9, description.anchorLine)
      assertNull(descriptions.getDescription(emptyList(), 9))
    }
    session.lifetime.terminate()
  }
}

class ControlCenterPopupTest {
  @Test
  fun `the control center popup closes when its window moves, unless detached, and has a transparent title toolbar`() {
    val action = ActionManager.getInstance().getAction("ThinClient.UnattendedHostMenuLabel") as UnattendedHostMenuLabelAction
    val label = JLabel()
    val click = MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)
    fun perform() = action.actionPerformed(object : AnActionEvent(DataContext.of(mapOf()), Presentation(), "menu") {
      override fun getInputEvent() = click
    })
    // Calls each component listener of the label directly with a moved event, in place of a real
    // window move.
    fun moveWindow() = label.componentListeners.forEach { it.componentMoved(ComponentEvent(label, ComponentEvent.COMPONENT_MOVED)) }

    perform()
    val popup = action.popup!!
    assertFalse(popup.titleComponent.isOpaque)
    controlCenterDetached = true
    moveWindow()
    assertTrue(popup.isVisible())
    controlCenterDetached = false
    moveWindow()
    assertFalse(popup.isVisible())
  }
}
