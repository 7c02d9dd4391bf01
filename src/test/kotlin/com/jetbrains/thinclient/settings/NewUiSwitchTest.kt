package com.jetbrains.thinclient.settings

import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.ui.ExperimentalUI
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class NewUiSwitchTest {
  @Test
  fun `TC-13 the enable action turns the new UI on and then hides`() {
    ExperimentalUI.getInstance().setNewUIInternal(false, false)
    assertTrue(Main.performAction(ProjectImpl(Path.of("")), "ThinClient.EnableNewUi"))
    assertTrue(ExperimentalUI.isNewUI())
    val event = AnActionEvent.createFromDataContext("test", null, DataContext.of(mapOf()))
    ActionManager.getInstance().getAction("ThinClient.EnableNewUi").update(event)
    assertFalse(event.presentation.isEnabledAndVisible)
    assertNotNull(event.presentation.selectedIcon)
  }

}
