package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.ui.popup.ListPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.ListCellRenderer

/** The renderer of a wizard popup's lines: each line's text, greyed when it cannot be chosen. */
internal object WizardPopupProviderGetAbstractPopupRendererProviderClosure : (ListPopup) -> ListCellRenderer<*> {
  override fun invoke(popup: ListPopup): ListCellRenderer<*> = object : DefaultListCellRenderer() {
    override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, selected: Boolean, focused: Boolean): Component {
      val line = value as? BeListPopupLine
      return super.getListCellRendererComponent(list, line?.let { popup.listStep.getTextFor(it) } ?: value, index, selected, focused).also {
        it.isEnabled = line == null || line.isSelectable
      }
    }
  }
}
