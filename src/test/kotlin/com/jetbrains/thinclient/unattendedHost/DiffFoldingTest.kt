package com.jetbrains.thinclient.unattendedHost

import com.intellij.diff.util.Range
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionReply
import com.jetbrains.rd.ide.model.vcsModel
import com.jetbrains.thinclient.unattendedHost.diff.ThinClientDiffFoldingDescriptions
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class DiffFoldingTest {
  @Test
  fun `TC-18 in a session, folded diff blocks are described by the backend from the ranges sent`() {
    val session = com.intellij.idea.SessionCommand.start(com.intellij.idea.Main.start(java.nio.file.Path.of("target")))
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
    val action = com.intellij.openapi.actionSystem.ActionManager.getInstance().getAction("ThinClient.UnattendedHostMenuLabel")
      as com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
    val label = javax.swing.JLabel()
    val click = java.awt.event.MouseEvent(label, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)
    fun perform() = action.actionPerformed(object : com.intellij.openapi.actionSystem.AnActionEvent(
      com.intellij.openapi.actionSystem.DataContext.of(mapOf()), com.intellij.openapi.actionSystem.Presentation(), "menu") {
      override fun getInputEvent() = click
    })
    fun moveWindow() = label.componentListeners.forEach { it.componentMoved(java.awt.event.ComponentEvent(label, java.awt.event.ComponentEvent.COMPONENT_MOVED)) }

    perform()
    val popup = action.popup!!
    assertFalse(popup.titleComponent.isOpaque)
    com.jetbrains.thinclient.unattendedHost.controlCenter.parts.controlCenterDetached = true
    moveWindow()
    assertTrue(popup.isVisible())
    com.jetbrains.thinclient.unattendedHost.controlCenter.parts.controlCenterDetached = false
    moveWindow()
    assertFalse(popup.isVisible())
  }
}
