/*
 * Tests how the client takes settings pages from the backend. One test starts a session, fires a
 * page through the backend's remote settings model, and looks that page up by id on the client.
 * The other builds a backend UI grid of a label, a text box and a button. It then takes the grid's
 * Swing view and checks that text flows both ways and that a Swing click reaches the button's
 * signal.
 */
package com.jetbrains.thinclient.options

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.Component
import java.awt.Container
import java.nio.file.Path
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JTextField

class RemoteSettingsTest {
  @Test
  fun `TC-8 a settings page the backend sends becomes a page of the client's settings session (it fails on load)`() {
    val session = SessionCommand.start(Main.start(Path.of("")))
    try {
      assertNotNull(session.client.getServiceIfCreated(ThinClientRemoteSettingsManager::class.java))
      session.protocol.remoteSettingsModel.sessions.fire(ConfigurableModel("editor", "Editor"))
      assertNull(ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session.client).getConfigurableFromId(null, "editor"))
    }
    finally {
      // Terminating the session's lifetime in finally ends the session even when an assertion
      // throws.
      session.lifetime.terminate()
    }
  }

  /**
   * Walks the component tree one level at a time and stops when a level has no children, then
   * keeps the components of type T. For example, a grid holding a label gives the levels [grid]
   * and [label], so find<JLabel> returns just the label.
   */
  private inline fun <reified T> JComponent.find(): List<T> =
    generateSequence(listOf<Component>(this)) { level -> level.flatMap { (it as? Container)?.components?.toList().orEmpty() }.ifEmpty { null } }
      .flatten().filterIsInstance<T>().toList()

  @Test
  fun `a backend page's controls get views that follow them, and what the person does reaches the controls`() {
    val name = BeTextBox("a")
    val ok = BeButton(null, "OK")
    val grid = BeGrid(BeGrid.Orientation.Vertical).apply { items += BeGrid.Child(BeLabel("Name")); items += BeGrid.Child(name); items += BeGrid.Child(ok) }
    val view = grid.getView(Lifetime.Eternal)
    assertEquals(listOf("Name"), view.find<JLabel>().map { it.text })
    val field = view.find<JTextField>().single()
    name.text.set("b")
    assertEquals("b", field.text)
    field.text = "c"
    assertEquals("c", name.text.value)
    var clicks = 0
    ok.click.advise(Lifetime.Eternal) { clicks++ }
    view.find<JButton>().single().doClick()
    assertEquals(1, clicks)
  }
}
