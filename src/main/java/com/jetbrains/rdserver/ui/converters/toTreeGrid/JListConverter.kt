/*
 * Turns Swing lists and tables into BeTreeGrid controls whose fakeRoot holds one child line per
 * element or row, built by TreeGridConverterUtil.loadRow. For a JList, data events rebuild every
 * line under a fresh sequential lifetime, and selection events copy selected states onto the
 * lines.
 */
package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.ui.bedsl.extensions.ignoreOnReentrancy
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.utils.TreeGridConverterUtil
import javax.swing.JList
import javax.swing.JTable
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener
import javax.swing.event.ListSelectionListener

internal fun reloadList(
  table: BeTreeGrid,
  component: JList<Any>,
  updateFlag: UpdateFlag,
  trackOptions: TrackOptions,
  lifetime: Lifetime
) {
  // Once the lifetime has ended nothing is loaded, and the grid keeps whatever lines it had.
  if (lifetime.isNotAlive) return
  table.fakeRoot.children.clear()
  val root = table.fakeRoot
  val size = component.model.size
  var idx = 0

  while (idx < size) {
    root.children.add(TreeGridConverterUtil.loadRow(idx, component, updateFlag, trackOptions, lifetime))
    idx++
  }
}

/** A JList as a tree grid: one line per element, the selection kept in step both ways, reloaded when the elements change. */
class JListConverter : RdConverter<JList<Any>> {
  override fun convert(component: JList<Any>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val table = BeTreeGrid(with(TreeGridConverterUtil) { component.selectionModel.toBeSelectionModel() })
    val selectionUpdate = UpdateFlag()
    // Each reload's lines live until the next reload, so the lines it replaces are released
    val rowLifetimes = SequentialLifetimes(lifetime)
    val dataListener = object : ListDataListener {
      // Any add, remove or change event triggers a full reload; reloadList rereads the model
      // itself, so the snapshot only satisfies the closure's List check. next() ends the previous
      // reload's lifetime first.
      private fun reload() =
        JListConverterConvertClosure(table, component, selectionUpdate, trackOptions, rowLifetimes.next())(List(component.model.size) { component.model.getElementAt(it) })
      override fun intervalAdded(e: ListDataEvent) = reload()
      override fun intervalRemoved(e: ListDataEvent) = reload()
      override fun contentsChanged(e: ListDataEvent) = reload()
    }
    val selectionListener = ListSelectionListener {
      // The ignoreOnReentrancy guard on selectionUpdate keeps this copy from running again while
      // another update under that flag is in progress.
      ignoreOnReentrancy(selectionUpdate) { JListConverterConvertSelectionListenerClosure1x1(component, table).invoke() }
    }
    // Listeners are attached only if the lifetime is alive and are removed when it ends.
    lifetime.bracketIfAlive({ component.model.addListDataListener(dataListener); component.addListSelectionListener(selectionListener) },
                            { component.model.removeListDataListener(dataListener); component.removeListSelectionListener(selectionListener) })
    // The first load runs after the listeners are attached; the next data event ends its lifetime.
    reloadList(table, component, selectionUpdate, trackOptions, rowLifetimes.next())
    return table
  }
}

/** A JTable as a tree grid: one line per row, its cells converted by the tree-grid util. */
class JTableConverter : RdConverter<JTable> {
  override fun convert(component: JTable, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val table = BeTreeGrid(with(TreeGridConverterUtil) { component.selectionModel.toBeSelectionModel() })
    // Rows are loaded once, from the row count at conversion time, all under the converter's
    // lifetime.
    for (row in 0 until component.rowCount) table.fakeRoot.children.add(TreeGridConverterUtil.loadRow(row, component, table.fakeRoot, lifetime, trackOptions))
    return table
  }
}
