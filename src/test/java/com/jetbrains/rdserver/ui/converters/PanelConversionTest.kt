/*
 * Checks how Swing panels are converted to the guest's BeControl model by toBeModel. A panel comes
 * back as an outer BeGrid whose only item is the grid of laid-out children, which layoutGrid
 * unwraps. Text, clicks, selection, enabled state and button text are tied both ways: a change on
 * either side shows up on the other. A grid layout keeps only visible children, in row order, and
 * turns its gaps into spacing, while size limits and border insets go to the outer grid. Children
 * added or hidden later rebuild the grid until the conversion lifetime ends.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.joinGuest
import com.jetbrains.rdserver.ui.trackOptions
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.Dimension
import java.awt.GridLayout
import javax.swing.*

class PanelConversionTest {
  // JUnit makes a new instance for each test method by default, so each test joins a fresh guest
  // under the same name.
  private val guest = joinGuest("panel-guest")
  // A nested lifetime, so the third test can end this conversion on its own; after that the model
  // no longer follows the panel.
  private val lifetime = Lifetime.Eternal.createNested()

  // Unwraps the outer grid to the grid of the panel's children; single() throws if the outer grid
  // does not have exactly one item.
  private fun BeControl.layoutGrid(): BeGrid = ((this as BeGrid).items.single().control as BeGrid)

  @Test
  fun `UI-1 UI-3 a panel reaches the guest as a grid of its controls, and the guest's clicks come back`() {
    val clicks = mutableListOf<String>()
    val button = JButton("Run").apply { addActionListener { clicks += "run" } }
    val radio = JRadioButton("Fast").apply { addActionListener { clicks += "fast" } }
    val text = JTextField("abc")
    val panel = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS); add(JLabel("Name")); add(text); add(button); add(radio) }

    val items = panel.toBeModel(guest.trackOptions(), lifetime).layoutGrid().items.map { it.control }
    assertEquals("Name", (items[0] as BeLabel).text.value)
    val textBox = items[1] as BeTextBox
    val beButton = items[2] as BeButton
    val beRadio = items[3] as BeRadioButton

    // A value the guest sets on the text box is written to the Swing field at once, and the check
    // after it covers the reverse direction.
    textBox.text.set("typed by the guest")
    assertEquals("typed by the guest", text.text)
    text.text = "set by the host"
    assertEquals("set by the host", textBox.text.value)
    beButton.click.fire(Unit)
    // Selecting the radio from the guest fires its action listener, so "fast" follows "run" in the
    // click list.
    beRadio.isSelected.set(true)
    assertEquals(listOf("run", "fast"), clicks)
    assertTrue(radio.isSelected)
    beButton.enabled.set(false)
    assertFalse(button.isEnabled)
    button.text = "Stop"
    assertEquals("Stop", beButton.text.value)
  }

  @Test
  fun `grid layout keeps the visible cells in rows, and the panel's size limits and insets go to the guest`() {
    val panel = JPanel(GridLayout(0, 2, 3, 4)).apply {
      add(JLabel("a")); add(JLabel("hidden").apply { isVisible = false }); listOf("b", "c", "d", "e").forEach { add(JLabel(it)) }
      preferredSize = Dimension(100, 50); minimumSize = Dimension(10, 5); maximumSize = Dimension(300, 200)
      border = BorderFactory.createEmptyBorder(1, 2, 3, 4)
    }
    val model = panel.toBeModel(guest.trackOptions(), lifetime)
    // createEmptyBorder takes top, left, bottom, right as (1, 2, 3, 4), and the margin comes out
    // as BeMargin(2, 1, 4, 3): left 2, top 1, right 4, bottom 3.
    assertEquals(BeMargin(2, 1, 4, 3), (model as BeGrid).margin.value?.margin)
    val inner = model.items.single().control as BeGrid
    assertEquals(BeGrid.Orientation.Span, inner.orientation)
    assertEquals(listOf("a", "b", "c", "d", "e"), inner.items.map { (it.control as BeLabel).text.value })
    // rows [a b] [c d] [e]: a new row is spaced by vgap, a cell within a row by hgap
    assertEquals(listOf(true, false, true, false, true), inner.items.map { it.newRow })
    // Worked example with hgap 3 and vgap 4: "a" starts a row and gets 4, "b" follows in the same
    // row and gets 3, "c" starts the next row and gets 4, and so on. The hidden label takes no
    // cell, so "b" sits beside "a".
    assertEquals(listOf(4, 3, 4, 3, 4), inner.items.map { it.spacingBefore })
    val sizes = inner.size.valueOrNull!!
    // The list is read as preferred, then min, then max, each as width followed by height.
    assertEquals(listOf(100, 50, 10, 5, 300, 200), listOf(sizes.preferred, sizes.min, sizes.max).flatMap { listOf((it as BeControlSizeCustom).width, it.height) })
  }

  @Test
  fun `a child added or hidden later rebuilds the guest's grid, until the conversion ends`() {
    val panel = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS); add(JLabel("one")) }
    val model = panel.toBeModel(guest.trackOptions(), lifetime)
    val two = JLabel("two")
    panel.add(two)
    assertEquals(listOf("one", "two"), model.layoutGrid().items.map { (it.control as BeLabel).text.value })
    two.isVisible = false
    SwingUtilities.invokeAndWait {} // shown and hidden are told through the event queue
    assertEquals(listOf("one"), model.layoutGrid().items.map { (it.control as BeLabel).text.value })
    // Once the lifetime ends, the label added next does not reach the model, and the grid keeps
    // its last contents.
    lifetime.terminate()
    panel.add(JLabel("three"))
    assertEquals(listOf("one"), model.layoutGrid().items.map { (it.control as BeLabel).text.value })
  }
}
