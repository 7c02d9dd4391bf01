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

class SettingsSynchronizerTest {
  @Test
  fun `a listener initialized with the backend's settings applies them on each sync`() {
    val synchronizer = SettingsSynchronizer()
    val model = com.jetbrains.rd.ide.model.SettingsModel()
    val applied = mutableListOf<com.jetbrains.rd.ide.model.SettingsModel>()
    kotlinx.coroutines.runBlocking {
      synchronizer.initialize(object : SettingsSynchronizer.Listener {
        override fun updateSettings(model: com.jetbrains.rd.ide.model.SettingsModel) { applied += model }
      }, model)
    }
    assertTrue(applied.isEmpty())
    synchronizer.sync()
    synchronizer.sync()
    assertEquals(listOf(model, model), applied)
  }
}
