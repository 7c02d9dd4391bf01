@file:JvmName("BeControlViews")
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ui.bindable.views.getWidgetView
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JLabel

/** The client's view of a backend control, kept in line with it while [lifetime] lives. */
fun BeControl.getView(lifetime: Lifetime): JComponent {
  val panel = BeControlsAccessibleJPanel(BorderLayout())
  if (this is BeLabel) {
    val label = JLabel(text.value)
    text.advise(lifetime) { label.text = it }
    panel.add(label, BorderLayout.CENTER)
  }
  else getWidgetView(lifetime)?.let { panel.add(it, BorderLayout.CENTER) }
  return panel
}
