/*
 * Checks the client's switch to the new UI. With the new UI off, performing the enable action
 * turns it on. The action's update then hides and disables the action while giving it a selected
 * icon. In a session, writing "false" under the synchronizer's new UI key in the backend's
 * settings model turns the new UI off again.
 */
package com.jetbrains.thinclient.settings

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.ui.ExperimentalUI
import com.jetbrains.rd.ide.model.settingsModel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class NewUiSwitchTest {
  @Test
  fun `TC-13 the enable action turns the new UI on and then hides, and in a session the backend's setting switches it`() {
    val project = Main.start(Path.of("target"))
    ExperimentalUI.getInstance().setNewUIInternal(false, false)
    assertTrue(Main.performAction(project, "ThinClient.EnableNewUi"))
    assertTrue(ExperimentalUI.isNewUI())
    val event = AnActionEvent.createFromDataContext("test", null, DataContext.of(mapOf()))
    ActionManager.getInstance().getAction("ThinClient.EnableNewUi").update(event)
    assertFalse(event.presentation.isEnabledAndVisible)
    assertNotNull(event.presentation.selectedIcon)

    val session = SessionCommand.start(project)
    session.protocol.settingsModel.settings[SettingsSynchronizer.NEW_UI_KEY] = "false"
    assertFalse(ExperimentalUI.isNewUI())
    session.lifetime.terminate()
  }
}
