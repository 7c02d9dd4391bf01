/*
 * Covers two guest-facing hosts. The navigation-bar host registers items under ids that the
 * guest's navigationBarModel uses. A navigate request calls the item's navigate and prompts an
 * updateNavBar, and it no longer reaches the item once the lifetime given at registration ends.
 * The remote-settings host answers showSettings by sending a ConfigurableModel whose content is
 * the page converted to controls. createNewSessionAndSend wires a Configurable to checkModified,
 * apply and reset signals, and it publishes isModified and the message of any failed apply.
 */
package com.jetbrains.rdserver.navigation

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.navbar.NavBarItem
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.pom.Navigatable
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.NavBarNavigateArgs
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.codeWithMe.model.navigationBarModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path
import javax.swing.JComponent
import javax.swing.JPanel

class NavigationAndSettingsTest {
  /**
   * One project is started per test instance and shared by both tests.
   */
  private val project = Main.start(Path.of(""))

  @Test
  fun `a guest navigates to a navigation-bar item only while the item's lifetime lives`() {
    val guest = ClientSessionsManager.connect(project, ClientId("navigator"))
    val navigated = mutableListOf<Boolean>()
    val item = object : NavBarItem, Navigatable {
      override val presentableText = "src"
      override fun navigate(requestFocus: Boolean) { navigated += requestFocus }
    }
    val model = guest.protocolModel.navigationBarModel
    // The !! fails the test if no root was sent when the guest connected.
    val root = model.root.valueOrNull!! // the project's root item, sent and registered on bind
    assertEquals(project.name, (BackendNavigationBarHost.getInstance(guest).getData(root.id) as NavBarItem).presentableText)
    val itemLifetime = LifetimeDefinition()
    // The returned id is tied to itemLifetime, so after that lifetime ends the id no longer leads
    // to the item.
    val id = BackendNavigationBarHost.getInstance(guest).register(item, itemLifetime)
    var updates = 0
    // The counter's subscription is nested in the item's lifetime, so it stops together with the
    // item.
    model.updateNavBar.advise(itemLifetime.createNested()) { updates++ }
    // Navigating with requestFocus true records true and prompts exactly one nav bar update.
    model.navigate.fire(NavBarNavigateArgs(id, true))
    assertEquals(listOf(true), navigated)
    assertEquals(1, updates)
    itemLifetime.terminate()
    // After termination the request is dropped, so the list still holds only the earlier true.
    model.navigate.fire(NavBarNavigateArgs(id, false))
    assertEquals(listOf(true), navigated)
  }

  @Test
  fun `a guest asks for a settings page and gets it with its controls, applies, resets and checks one, and is told of a failed apply`() {
    val guest = ClientSessionsManager.connect(project, ClientId("settings"))
    val sent = mutableListOf<ConfigurableModel>()
    val settings = guest.protocolModel.remoteSettingsModel
    // Collects every ConfigurableModel sent to the guest. single() below requires exactly one for
    // the request.
    settings.sessions.advise(LifetimeDefinition()) { sent += it }
    settings.showSettings.fire("settings.javascript.liveedit")
    val content = sent.single().component.value!!.content.valueOrNull as BeControlConfigurableComponentContent
    assertTrue((content.control as BeGrid).items.isNotEmpty()) // the page converted with the controls it holds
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
    // Creating the session resets the page once, which is why "reset" is the first recorded call.
    // checkModified only reads isModified and adds nothing to calls.
    val model = host.createNewSessionAndSend("editor", page)
    model.checkModified.fire(Unit)
    assertEquals(true, model.isModified.value)
    model.apply.fire(Unit)
    modified = false
    model.checkModified.fire(Unit)
    assertEquals(false, model.isModified.value)
    fail = true
    // This apply throws. The published error joins the display name and the exception message with
    // ": ".
    model.apply.fire(Unit)
    assertEquals("Editor: tab size must be positive", model.errorMessage.value)
    model.reset.fire(Unit)
    assertEquals(listOf("reset", "apply", "apply", "reset"), calls)
  }
}
