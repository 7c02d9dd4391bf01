// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.project.Project
import com.intellij.ui.popup.list.ListPopupImpl
import java.util.function.Function
import javax.swing.ListCellRenderer

/** Makes popups. */
open class JBPopupFactory {
  open fun createListPopup(project: Project, step: ListPopupStep<*>, rendererFactory: Function<ListPopup, ListCellRenderer<*>>): ListPopup =
    object : ListPopupImpl(project, step) {
      override fun getListElementRenderer(): ListCellRenderer<*> = rendererFactory.apply(this)
    }

  companion object {
    private val instance = JBPopupFactory()
    @JvmStatic fun getInstance(): JBPopupFactory = instance
  }
}
