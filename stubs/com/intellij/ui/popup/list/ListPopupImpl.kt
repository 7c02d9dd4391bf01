// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.popup.list

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.ListPopup
import com.intellij.openapi.ui.popup.ListPopupStep
import javax.swing.DefaultListCellRenderer
import javax.swing.DefaultListModel
import javax.swing.JList
import javax.swing.ListCellRenderer

/** A list popup: a list of the step's values drawn by the element renderer, never shown on a screen here. */
open class ListPopupImpl(val project: Project?, step: ListPopupStep<*>) : ListPopup {
  @Suppress("UNCHECKED_CAST")
  override val listStep: ListPopupStep<Any?> = step as ListPopupStep<Any?>
  var maxRowCount: Int = 20
    private set
  private var visible: Boolean = false

  override fun isVisible(): Boolean = visible

  fun setMaxRowCount(count: Int) { maxRowCount = count }

  open fun getListElementRenderer(): ListCellRenderer<*> = DefaultListCellRenderer()

  /** The list as it would be shown: the step's values, taken again by [syncModel]. */
  val list: JList<Any?> by lazy {
    JList(DefaultListModel<Any?>().apply { addAll(listStep.values) }).also {
      @Suppress("UNCHECKED_CAST")
      it.cellRenderer = getListElementRenderer() as ListCellRenderer<Any?>
      it.visibleRowCount = maxRowCount
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun syncModel() { (list.model as DefaultListModel<Any?>).run { clear(); addAll(listStep.values) } }

  /**
   * This only clears the visible flag; the platform's list popup also closes its window.
   */
  override fun cancel() { visible = false }
  override fun dispose() { visible = false }
}
