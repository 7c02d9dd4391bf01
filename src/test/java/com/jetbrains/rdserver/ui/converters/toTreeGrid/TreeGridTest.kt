/*
 * Checks how trees and lists are converted to the guest's BeTreeGrid. A JTree becomes one line per
 * visible row under the grid's fake root, and the renderer's component is converted into that
 * line's cell. A renderer that hands back the same component for every row must still give each
 * line its own row's value. A selection made on a line is applied to the tree, and replacing or
 * editing the tree model rebuilds the lines. The list test wires the converter's closures by hand:
 * each line's selection goes to the JList, the list listener sends changes back, and a shared
 * UpdateFlag with ignoreOnReentrancy keeps either side from echoing the other.
 */
package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.intellij.ui.EditorTextField
import com.jetbrains.ide.model.uiautomation.BeEditorTextField
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRadioButton
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.BeTreeSelection
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.ui.bedsl.extensions.ignoreOnReentrancy
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.converters.utils.TreeGridConverterUtilLoadRowClosure1x1
import com.jetbrains.rdserver.ui.joinGuest
import com.jetbrains.rdserver.ui.trackOptions
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JList
import javax.swing.JRadioButton
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel
import javax.swing.tree.TreeCellRenderer

class TreeGridTest {
  /**
   * The guest whose track options are passed to every conversion in this class.
   */
  private val guest = joinGuest("tree-guest")

  @Test
  fun `UI-4 a tree reaches the guest as lines, and the guest's selection and a model swap come back`() {
    val root = DefaultMutableTreeNode("root").apply { add(DefaultMutableTreeNode("a")); add(DefaultMutableTreeNode("b")) }
    val tree = JTree(root)
    val grid = tree.toBeModel(guest.trackOptions(), Lifetime.Eternal.createNested()) as BeTreeGrid
    // Reads the text of the single label cell of each line, in row order.
    fun texts() = grid.fakeRoot.children.map { (it.cells.single() as BeLabel).text.value }
    // The root row is shown, so three rows give three lines.
    assertEquals(listOf("root", "a", "b"), texts())
    // A renderer that hands back one shared radio button: each line keeps its own row's state
    val radio = JRadioButton()
    // The same JRadioButton serves every row and is selected only for row 1. The expected [false,
    // true, false] shows that each row's state is read while that row is rendered, not afterwards,
    // when the button would hold the last row's state.
    val radios = JTree(root).apply { cellRenderer = TreeCellRenderer { _, _, _, _, _, row, _ -> radio.apply { isSelected = row == 1 } } }
    val radioLines = (radios.toBeModel(guest.trackOptions(), Lifetime.Eternal.createNested()) as BeTreeGrid).fakeRoot.children
    assertEquals(listOf(false, true, false), radioLines.map { (it.cells.single() as BeRadioButton).isSelected.value })
    val editor = EditorTextField()
    // The same check with an editor text field gives "q0", "q1", "q2", one per row.
    val editors = JTree(root).apply { cellRenderer = TreeCellRenderer { _, _, _, _, _, row, _ -> editor.apply { text = "q$row" } } }
    val editorLines = (editors.toBeModel(guest.trackOptions(), Lifetime.Eternal.createNested()) as BeTreeGrid).fakeRoot.children
    assertEquals(listOf("q0", "q1", "q2"), editorLines.map { (it.cells.single() as BeEditorTextField).text.value })

    grid.fakeRoot.children[2].isSelected.set(true)
    // Line index 2 matches tree row 2, which is the label "b".
    assertTrue(tree.isRowSelected(2))

    // Setting a new model takes effect at once, without waiting on the event queue.
    tree.model = DefaultTreeModel(DefaultMutableTreeNode("other").apply { add(DefaultMutableTreeNode("c")) })
    assertEquals(listOf("other", "c"), texts())
    // Swing models change on the event thread; the lines follow once the tree has taken the change
    SwingUtilities.invokeAndWait {
      (tree.model as DefaultTreeModel).insertNodeInto(DefaultMutableTreeNode("d"), tree.model.root as DefaultMutableTreeNode, 1)
    }
    // An empty task queued after the insert lets anything the tree posted in response run before
    // the check.
    SwingUtilities.invokeAndWait {}
    assertEquals(listOf("other", "c", "d"), texts())
  }

  @Test
  fun `list selection is kept in step both ways without echo`() {
    val list = JList(arrayOf<Any>("x", "y", "z"))
    val table = BeTreeGrid(BeTreeSelection.Multi)
    val flag = UpdateFlag()
    // One empty line per list element, in the same order, so lines[i] stands for row i of the
    // list.
    val lines = list.model.let { m -> (0 until m.size).map { BeTreeGridLine(emptyList()) } }
    lines.forEachIndexed { i, line ->
      table.fakeRoot.children.add(line)
      // Each line is advised with a closure built from the flag, the list and that line's element;
      // the assertions below show that it sets that element's selection in the list.
      line.isSelected.advise(Lifetime.Eternal, TreeGridConverterUtilLoadRowClosure1x1(flag, list, list.model.getElementAt(i)))
    }
    // ignoreOnReentrancy skips its body while the flag is already held. A selection started from a
    // line therefore does not come back to the lines through this listener.
    list.addListSelectionListener { ignoreOnReentrancy(flag) { JListConverterConvertSelectionListenerClosure1x1(list, table).invoke() } }

    lines[1].isSelected.set(true)
    assertArrayEquals(intArrayOf(1), list.selectedIndices)
    list.selectedIndex = 2
    assertEquals(listOf(false, false, true), lines.map { it.isSelected.value })
    lines[2].isSelected.set(false)
    // Deselecting the only selected line from the guest's side leaves the list with no selection.
    assertArrayEquals(intArrayOf(), list.selectedIndices)
  }
}
