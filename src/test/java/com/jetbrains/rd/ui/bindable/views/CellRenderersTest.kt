/*
 * Renders tree-grid cell models into Swing components through a single RdRendererCache. The tests
 * check what each model kind becomes, how editors write back to their models, and that reused
 * components are reset. The last test goes through a BeTreeGrid view's JTable, whose renderers and
 * editors come from the same cache.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.JBIntSpinner
import com.intellij.ui.SimpleColoredComponent
import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.ide.model.RdColor
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.HyperlinkLabelInTree
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.event.MouseEvent
import javax.swing.JPanel
import javax.swing.JTable
import javax.swing.border.EmptyBorder

class CellRenderersTest {
  /**
   * Shared by all calls in a test. As the second test shows, after resetCounter getComponent hands
   * back the component it gave out before.
   */
  private val cache = RdRendererCache()

  @Test
  fun `cells draw labels, styled wrappers, spinners, links and headers from their models`() {
    // The HTML markup is stripped, so the component shows only the text "Bold".
    val label = cache.getComponent(BeLabel("<html><b>Bold</b>"), null, RdCellSettings()) as SimpleColoredComponent
    assertEquals("Bold", label.text)

    val style = BeStyleControl(BeLabel("inner")).apply {
      margin.set(BeMarginStyle(BeMargin(1, 2, 3, 4)))
      // 0xFF00FF00 is opaque green in ARGB, so the wrapper's background is Color(0, 255, 0).
      backgroundColor.set(BeColorStyle(RdColor(0xFF00FF00.toInt())))
    }
    val styled = cache.getComponent(style, null, RdCellSettings()) as JPanel
    assertEquals(Color(0, 255, 0), styled.background)
    // The margin becomes an EmptyBorder, and its second value, 2, is the top inset.
    assertEquals(2, ((styled.border as EmptyBorder).borderInsets).top)
    // The inner label is not opaque, so the wrapper's background shows through it.
    assertFalse((styled.getComponent(0) as SimpleColoredComponent).isOpaque)
    val selected = cache.getComponent(style, null, RdCellSettings(isSelected = true)) as JPanel
    // A selected cell takes the grid's selected background instead of the style's green.
    assertEquals(BeGridUI.getBackground(true, false), selected.background)

    val spinnerModel = BeSpinner(5, 0, 10)
    val spinner = cache.getComponent(spinnerModel, null, RdCellSettings(isEditor = true)) as JBIntSpinner
    assertEquals(5, spinner.number)
    spinner.number = 7
    // The spinner editor writes back: setting 7 on the component updates the model's value.
    assertEquals(7, spinnerModel.value.value)

    val linkModel = BeLink(null, "open", null)
    var clicked = false
    linkModel.action.advise(LifetimeDefinition()) { clicked = true }
    val link = cache.getComponent(linkModel, null, RdCellSettings(isEditor = true)) as HyperlinkLabelInTree
    assertEquals("open", link.linkText)
    // Sending a click to each mouse listener of the link fires the model's action.
    link.mouseListeners.forEach { it.mouseClicked(MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)) }
    assertTrue(clicked)

    val header = cache.getComponent(BeHeader("Section", HeaderStyle.BOLD), null, RdCellSettings()) as JPanel
    assertEquals("Section", (header.getComponent(0) as SimpleColoredComponent).text)
  }

  @Test
  fun `reused cell components keep nothing of the previous row`() {
    cache.resetCounter()
    val first = cache.getComponent(BeLabel("a").apply { tooltip.set("tip") }, null, RdCellSettings()) as SimpleColoredComponent
    cache.resetCounter()
    val second = cache.getComponent(BeLabel("b"), null, RdCellSettings()) as SimpleColoredComponent
    // After resetCounter the cache hands back the same component for the next row. It must
    // therefore replace the text and clear the tooltip "tip" that the previous row set.
    assertSame(first, second)
    assertEquals("b", second.text)
    assertNull(second.toolTipText)
  }

  @Test
  fun `RD-13 the client's view of a tree grid draws and edits its cells through the renderer cache`() {
    val grid = BeTreeGrid(BeTreeSelection.Single)
    // One line with two cells gives a table of one row and two columns.
    grid.fakeRoot.children.add(BeTreeGridLine(listOf(BeLabel("name"), BeLink(null, "open", null))))
    val table = grid.getView(LifetimeDefinition()).getComponent(0) as JTable
    fun cell(column: Int) = table.prepareRenderer(table.getCellRenderer(0, column), 0, column)
    assertEquals(1 to 2, table.rowCount to table.columnCount)
    assertEquals("name", (cell(0) as SimpleColoredComponent).text)
    assertEquals("open", (cell(1) as HyperlinkLabelInTree).linkText)
    var clicks = 0
    (grid.fakeRoot.children[0].cells[1] as BeLink).action.advise(LifetimeDefinition()) { clicks++ }
    // A label cell is not editable. The link cell is, and its editor is a HyperlinkLabelInTree.
    assertFalse(table.isCellEditable(0, 0))
    table.editCellAt(0, 1)
    // Starting an edit twice on the same cell still leaves a single editor. One click on it fires
    // the action exactly once and ends the edit.
    table.editCellAt(0, 1)
    val link = table.editorComponent as HyperlinkLabelInTree
    link.mouseListeners.forEach { it.mouseClicked(MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)) }
    assertEquals(1, clicks)
    assertFalse(table.isEditing)
  }
}
