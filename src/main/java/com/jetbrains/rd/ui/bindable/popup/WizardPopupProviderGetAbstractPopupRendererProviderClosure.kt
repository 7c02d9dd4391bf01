package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.ui.popup.ListPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import java.awt.BorderLayout
import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.ListCellRenderer

/** The renderer of a wizard popup's lines: each line's text, greyed when it cannot be chosen, ended by its last element (the arrow of a next step). */
internal object WizardPopupProviderGetAbstractPopupRendererProviderClosure : (ListPopup) -> ListCellRenderer<*> {
  override fun invoke(popup: ListPopup): ListCellRenderer<*> = object : DefaultListCellRenderer() {
    // A drawn line is only painted: its last element's view lives until the next line is drawn
    private val lastElementLifetimes = SequentialLifetimes(Lifetime.Eternal)

    override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, selected: Boolean, focused: Boolean): Component {
      // Values that are not lines are drawn as given and stay enabled.
      val line = value as? BeListPopupLine
      // The text comes from the step, not the line, so the step decides what each line shows.
      val text = super.getListCellRendererComponent(list, line?.let { popup.listStep.getTextFor(it) } ?: value, index, selected, focused).also {
        it.isEnabled = line == null || line.isSelectable
      }
      // A line without a last element is the text component alone, with no panel around it.
      val lastElement = line?.lastElement ?: return text
      return JPanel(BorderLayout()).apply {
        // The panel copies the text's background so that a selected line is filled edge to edge.
        background = text.background
        add(text, BorderLayout.CENTER)
        // next() ends the view of the line drawn before, so only one last-element view is alive at
        // a time.
        add(lastElement.getView(lastElementLifetimes.next()), BorderLayout.EAST)
      }
    }
  }
}
