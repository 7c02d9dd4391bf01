/*
 * Copies each JList index's selected state onto the tree-grid line at the same index, relying on
 * reloadList having added one line per element in model order; the assertion checks that such a
 * line exists.
 */
package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import javax.swing.JList

internal class JListConverterConvertSelectionListenerClosure1x1(private val component: JList<Any>,
                                                                private val table: BeTreeGrid) : () -> Unit {
  override fun invoke() {
    for (idx in 0 until component.model.size) {
      val children = table.fakeRoot.children
      assert(children.size > idx) { assertMessage }
      children[idx].isSelected.set(component.isSelectedIndex(idx))
    }
  }

  companion object {
    private val assertMessage = ""
  }
}
