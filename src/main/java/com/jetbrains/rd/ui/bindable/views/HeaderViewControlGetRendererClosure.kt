/*
 * Renders a BeHeader model as a list or grid cell: a panel holding either a captioned separator or
 * a bold text component, chosen by the header style. getNewInstance builds the panel, and reset
 * fetches one through getElement, writes the header text into its first child and paints the cell
 * background. Headers never report an editor.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.SeparatorWithText
import com.intellij.ui.SimpleColoredComponent
import com.intellij.ui.SimpleTextAttributes
import com.intellij.ui.TitledSeparator
import com.intellij.ui.components.panels.OpaquePanel
import com.jetbrains.ide.model.uiautomation.BeHeader
import com.jetbrains.ide.model.uiautomation.HeaderStyle
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.RdMultiRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.utils.BeComponents

import javax.swing.JComponent
import javax.swing.JPanel

internal class HeaderViewControlGetRendererClosure: RdMultiRenderer<JPanel, BeHeader>() {

  override val isEditable: Boolean
    get() = false

  override fun containsEditor(model: BeHeader): Boolean = false

  /**
   * SEPARATOR and DEFAULT both give SeparatorWithText, BOLD gives SimpleColoredComponent, and
   * "push, grow" lets the child fill the panel.
   */
  override fun getNewInstance(isEditor: Boolean, model: BeHeader): JPanel {
    return OpaquePanel(BeComponents.getMigLayout()).apply {
      add(when (model.headerStyle) {
                       HeaderStyle.SEPARATOR, HeaderStyle.DEFAULT -> SeparatorWithText()
                       HeaderStyle.BOLD -> SimpleColoredComponent()
                     }, "push, grow")
    }
  }

  override fun reset(
    component: JComponent?,
    value: BeHeader,
    settings: RdCellSettings): JComponent {
    val panel = getElement(settings.isEditor, value)
    // A panel with no children is returned without its opacity or background being set.
    val firstElement = panel.components.firstOrNull() ?: return panel
    // Only the first child is updated; any other component type keeps its earlier text.
    when (firstElement) {
      is SeparatorWithText -> firstElement.caption = value.text.value
      is TitledSeparator -> firstElement.text = value.text.value
      is SimpleColoredComponent -> {
        // Clearing first keeps a reused component from keeping text appended for an earlier row.
        firstElement.clear()
        firstElement.append(value.text.value, SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES)
      }
    }
    panel.isOpaque = true
    // The background follows settings.hasFocus, with the first argument always false.
    panel.background = BeGridUI.getBackground(false, settings.hasFocus)
    return panel
  }
}
