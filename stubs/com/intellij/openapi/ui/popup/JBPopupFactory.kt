// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.list.ListPopupImpl
import java.awt.Point
import java.util.Vector
import java.util.function.Function
import javax.swing.JList
import javax.swing.ListCellRenderer

/** Makes popups. */
open class JBPopupFactory {
  open fun createListPopup(project: Project, step: ListPopupStep<*>, rendererFactory: Function<ListPopup, ListCellRenderer<*>>): ListPopup =
    object : ListPopupImpl(project, step) {
      override fun getListElementRenderer(): ListCellRenderer<*> = rendererFactory.apply(this)
    }

  /**
   * This stub ignores the data context and returns point 0,0 with no component; the platform
   * derives the point from the focused component.
   */
  open fun guessBestPopupLocation(dataContext: DataContext): RelativePoint =
    RelativePoint(null, Point())

  open fun <T> createPopupChooserBuilder(list: List<T>): IPopupChooserBuilder<T> = PopupChooserBuilder(JList(Vector(list)))

  companion object {
    private val instance = JBPopupFactory()
    /** The registered factory service, else the plain one. */
    @JvmStatic fun getInstance(): JBPopupFactory =
      ApplicationManager.getApplication().getService(JBPopupFactory::class.java) ?: instance
  }
}
