package com.jetbrains.rdserver.navigation

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.navbar.NavBarItem
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.pom.Navigatable
import com.jetbrains.codeWithMe.model.NavBarNavigateArgs
import com.jetbrains.codeWithMe.model.navigationBarModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Path
import javax.swing.JComponent
import javax.swing.JPanel

class NavigationAndSettingsTest {
  private val project = Main.start(Path.of(""))

  @Test
  fun `a guest navigates to a navigation-bar item only while the item's lifetime lives`() {
    val guest = ClientSessionsManager.connect(project, ClientId("navigator"))
    val navigated = mutableListOf<Boolean>()
    val item = object : NavBarItem, Navigatable {
      override val presentableText = "src"
      override fun navigate(requestFocus: Boolean) { navigated += requestFocus }
    }
    val itemLifetime = LifetimeDefinition()
    val id = BackendNavigationBarHost.getInstance(guest).register(item, itemLifetime)
    val model = guest.protocolModel.navigationBarModel
    var updates = 0
    model.updateNavBar.advise(itemLifetime.createNested()) { updates++ }
    model.navigate.fire(NavBarNavigateArgs(id, true))
    assertEquals(listOf(true), navigated)
    assertEquals(1, updates)
    itemLifetime.terminate()
    model.navigate.fire(NavBarNavigateArgs(id, false))
    assertEquals(listOf(true), navigated)
  }

  @Test
  fun `a guest applies, resets and checks a settings page, and a failed apply is reported`() {
    val guest = ClientSessionsManager.connect(project, ClientId("settings"))
    val calls = mutableListOf<String>()
    var modified = true
    var fail = false
    val page = object : Configurable {
      override fun getDisplayName() = "Editor"
      override fun createComponent(): JComponent = JPanel()
      override fun isModified() = modified
      override fun apply() { calls += "apply"; if (fail) throw ConfigurationException("tab size must be positive") }
      override fun reset() { calls += "reset" }
    }
    val host = BackendRemoteSettingsHost.getInstance(guest)
    val model = host.createNewSessionAndSend("editor", page)
    model.checkModified.fire(Unit)
    assertEquals(true, model.isModified.value)
    model.apply.fire(Unit)
    modified = false
    model.checkModified.fire(Unit)
    assertEquals(false, model.isModified.value)
    fail = true
    model.apply.fire(Unit)
    assertEquals("Editor: tab size must be positive", host.lastApplyError)
    model.reset.fire(Unit)
    assertEquals(listOf("reset", "apply", "apply", "reset"), calls)
  }
}
