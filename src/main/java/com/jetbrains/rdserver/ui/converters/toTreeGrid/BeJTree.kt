package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.BeTreeSelection
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rdserver.ui.BackendClientComponentHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import java.awt.Rectangle
import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.event.TreeExpansionEvent
import javax.swing.event.TreeExpansionListener
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreeSelectionModel

/** One JTree being converted: its visible rows become lines; Enter, clicks, model swaps and context clicks come back. */
class BeJTree(val tree: JTree, val trackOptions: TrackOptions, val lifetime: Lifetime) {
  /** The registered converter of JTrees. */
  class Converter : RdConverter<JTree> {
    override fun convert(component: JTree, trackOptions: TrackOptions, lifetime: Lifetime): BeControl = BeJTree(component, trackOptions, lifetime).toBeControl()
  }

  /**
   * The selection mode is read once. A later change of the tree's mode is not followed.
   */
  private val grid = BeTreeGrid(
    if (tree.selectionModel.selectionMode == TreeSelectionModel.SINGLE_TREE_SELECTION) BeTreeSelection.Single else BeTreeSelection.Multi)
  /**
   * Each rebuild ends the previous rows' lifetime, which stops their selection advises and the
   * subscriptions of their converted cells.
   */
  private val rowLifetimes = SequentialLifetimes(lifetime)

  fun toBeControl(): BeControl {
    // Nested in the conversion's lifetime, so the model listener ends with the conversion at the
    // latest.
    val modelLifetime = AtomicReference<LifetimeDefinition?>(lifetime.createNested())
    registerListener(tree.model, modelLifetime.get()!!)
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(tree, JTree.TREE_MODEL_PROPERTY, trackOptions, lifetime, BeJTreeClosure6(modelLifetime, this))
    grid.enterPressed.advise(lifetime, BeJTreeClosure2(this))
    grid.activated.advise(lifetime, BeJTreeClosure3(this))
    // One context-menu handler for each mouse listener present now. Listeners added later get no
    // context clicks from the guest.
    for (mouseListener in tree.mouseListeners) grid.contextMenu.advise(lifetime, BeJTreeClosure7x1x1(this, mouseListener))
    // The host's expansion and collapse change the rows (after the tree has taken them), its selection the lines'
    val expansion = object : TreeExpansionListener {
      override fun treeExpanded(e: TreeExpansionEvent) = SwingUtilities.invokeLater { if (lifetime.isAlive) resetTreeStructure() }
      override fun treeCollapsed(e: TreeExpansionEvent) = treeExpanded(e)
    }
    // Line i stands for row i, because lines are built in row order.
    val selection = TreeSelectionListener { grid.fakeRoot.children.forEachIndexed { row, line -> line.isSelected.set(tree.isRowSelected(row)) } }
    lifetime.bracketIfAlive({ tree.addTreeExpansionListener(expansion); tree.addTreeSelectionListener(selection) },
                            { tree.removeTreeExpansionListener(expansion); tree.removeTreeSelectionListener(selection) })
    // Built after the listeners are attached, so any change from here on leads to a rebuild.
    resetTreeStructure()
    return grid
  }

  /** Rebuilds the lines from the tree's visible rows. */
  fun resetTreeStructure() {
    // The previous rows' lifetime ends first, so old lines stop writing to the tree's selection
    // before they are cleared.
    val rowLifetime = rowLifetimes.next()
    grid.fakeRoot.children.clear()
    // Only visible rows become lines: children of a collapsed node have no row. An empty tree
    // gives no lines.
    for (row in 0 until tree.rowCount) {
      val path = tree.getPathForRow(row)
      val cell = tree.cellRenderer.getTreeCellRendererComponent(tree, path.lastPathComponent, tree.isRowSelected(row),
                                                                tree.isExpanded(row), tree.model.isLeaf(path.lastPathComponent), row, false)
      // The renderer hands one component for every row: each row's is converted as it is now, untracked
      val line = BeTreeGridLine(listOf(cell.toBeModel(TrackOptions(trackOptions.session, false, context = BeConversionContext.TREE_GRID), rowLifetime)))
      line.isSelected.set(tree.isRowSelected(row))
      // The check stops a loop, since changing the tree's selection fires the listener that sets
      // every line's state again. Row is the index at build time.
      line.isSelected.advise(rowLifetime) { if (it != tree.isRowSelected(row)) if (it) tree.addSelectionRow(row) else tree.removeSelectionRow(row) }
      grid.fakeRoot.children.add(line)
    }
  }

  fun registerListener(model: TreeModel, lifetime: LifetimeDefinition) {
    // The tree updates its rows from the same events, so the lines are rebuilt after it has
    val reset = { SwingUtilities.invokeLater { if (lifetime.isAlive) resetTreeStructure() } }
    val listener = object : TreeModelListener {
      override fun treeNodesChanged(e: TreeModelEvent) = reset()
      override fun treeNodesInserted(e: TreeModelEvent) = reset()
      override fun treeNodesRemoved(e: TreeModelEvent) = reset()
      override fun treeStructureChanged(e: TreeModelEvent) = reset()
    }
    // The listener stays on this model only for the given lifetime.
    lifetime.bracketIfAlive({ model.addTreeModelListener(listener) }, { model.removeTreeModelListener(listener) })
  }

  /** Presses and releases the mouse in the middle of [bounds]. */
  fun emulateMouseClick(bounds: Rectangle, clickCount: Int) {
    // For bounds x 10, y 20, width 100, height 16, the point is (60, 28).
    val x = bounds.centerX.toInt()
    val y = bounds.centerY.toInt()
    val now = System.currentTimeMillis()
    // Pressed, released, clicked, in that order as in a real click. All three use one timestamp,
    // no modifiers and the left button.
    for (id in intArrayOf(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
      tree.dispatchEvent(MouseEvent(tree, id, now, 0, x, y, clickCount, false, MouseEvent.BUTTON1))
    }
  }

  /** Runs [closure] with the guest's point (in the tree) as the place for the popups it opens. */
  fun withPopupPositionContext(x: Int, y: Int, closure: () -> Unit) {
    // The point is set on the tree as a client property only while the closure runs.
    BackendClientComponentHost.getInstance().withScreenPosition(tree, ScreenPoint(x, y), closure)
  }
}

/** The context click the guest made, as a popup-trigger press on the tree. */
internal class BeJTreeMouseEventClosure7x1x1x1x1(private val x: Int, private val y: Int, private val tree: JTree) : () -> MouseEvent {
  /**
   * A right-button press with popupTrigger true and a click count of 1, stamped when the event is
   * made.
   */
  override fun invoke(): MouseEvent =
    MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, true, MouseEvent.BUTTON3)
}

/** Feeds the context click to one of the tree's mouse listeners. */
internal class BeJTreeClosure7x1x1x1x1(private val mouseListener: MouseListener, private val event: () -> MouseEvent) : () -> Unit {
  override fun invoke() {
    // Only mousePressed is called, so a listener that opens its menu on release gets nothing.
    mouseListener.mousePressed(event())
  }
}
