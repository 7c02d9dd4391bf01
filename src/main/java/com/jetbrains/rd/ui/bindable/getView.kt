@file:JvmName("BeControlViews")
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.ide.CopyPasteManager
import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.ui.bindable.views.getWidgetView
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableList
import java.awt.BorderLayout
import java.awt.GridLayout
import java.awt.datatransfer.StringSelection
import javax.swing.*
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent

/** The client's view of a backend control, kept in line with it while [lifetime] lives; what the person does goes back to the control. */
fun BeControl.getView(lifetime: Lifetime): JComponent {
  // The wrapper is returned even when no view is made, as an empty panel.
  val panel = BeControlsAccessibleJPanel(BorderLayout())
  // getWidgetView may give null; then only the panel remains.
  val view: JComponent? = when (this) {
    is BeLabel -> JLabel(text.value).also { label -> text.advise(lifetime) { label.text = it } }
    is BeHeader -> JLabel(text.value).also { label -> text.advise(lifetime) { label.text = it } }
    is BeTextBox -> JTextField(text.value).also { field ->
      field.isEditable = !isReadOnly
      field.bindText(text, lifetime)
      // One row, with any number of columns, one per button.
      val buttons = JPanel(GridLayout(1, 0))
      // List events are mirrored by index. A remove drops the button, an update removes it and
      // adds the new one at the same place, and an add inserts.
      rightExtensionButtons.advise(lifetime) { event ->
        val added = when (event) { is IViewableList.Event.Add -> event.newValue; is IViewableList.Event.Update -> event.newValue; else -> null }
        if (event !is IViewableList.Event.Add) buttons.remove(event.index)
        added?.let { buttons.add(it.getButton(field), event.index) }
        buttons.revalidate()
      }
      panel.add(buttons, BorderLayout.EAST)
    }
    is BeIcon -> JLabel(icon.value?.fromModel()).also { label -> icon.advise(lifetime) { label.icon = it?.fromModel() } }
    is BeEditorTextField -> JTextField(text.value).also { it.bindText(text, lifetime) }
    is BeButton -> JButton(text.value, icon?.fromModel()).also { button ->
      text.advise(lifetime) { button.text = it }
      // Every click fires the control's click signal.
      button.addActionListener { click.fire(Unit) }
    }
    is BeRadioButton -> JRadioButton(text.value, isSelected.value).also { button ->
      isSelected.advise(lifetime) { if (button.isSelected != it) button.isSelected = it }
      // Fires on both select and deselect, so the property follows either way.
      button.addItemListener { isSelected.set(button.isSelected) }
    }
    is BeSpinner -> JSpinner(SpinnerNumberModel(value.value ?: minValue, minValue, maxValue, 1)).also { spinner ->
      value.advise(lifetime) { if (it != null && spinner.value != it) spinner.value = it }
      // The model's bounds are Ints, so its value is read back as Int.
      spinner.addChangeListener { value.set(spinner.value as Int) }
    }
    is BeComboBox -> JComboBox(items.toTypedArray()).also { combo ->
      selectedIndex.advise(lifetime) { if (combo.selectedIndex != it) combo.selectedIndex = it }
      // -1 is sent when nothing is selected.
      combo.addActionListener { selectedIndex.set(combo.selectedIndex) }
    }
    is BeGrid -> JPanel(if (orientation == BeGrid.Orientation.Horizontal) GridLayout(1, 0) else GridLayout(0, 1)).also { grid ->
      items.forEach { grid.add(it.control.getView(lifetime)) }
    }
    else -> getWidgetView(lifetime)
  }
  view?.let {
    // a view its maker gave disabled (the placeholder of an unavailable action) stays so
    val made = it.isEnabled
    // The control can only disable a view here, never enable one its maker disabled.
    enabled.advise(lifetime) { enabled -> it.isEnabled = made && enabled }
    // Added after the text box's buttons went EAST.
    panel.add(it, BorderLayout.CENTER, 0)
  }
  return panel
}

/** A predefined button at the right of [field]: its icon, else its behaviour's name; the copy button puts the field's text on the clipboard. */
private fun BePredefinedBehaviorButton.getButton(field: JTextField): JButton = JButton(behavior.takeIf { icon == null }, icon?.fromModel()).also { button ->
  button.toolTipText = behavior
  // Only the "copy" behaviour has an action; other buttons do nothing when clicked.
  if (behavior == "copy") button.addActionListener { CopyPasteManager.getInstance().setContents(StringSelection(field.text)) }
}

/** The field's text and [text] kept in step both ways while [lifetime] lives (the field's changes only when [track]): the client's views and the backend's converters alike. */
internal fun JTextComponent.bindText(text: RdProperty<String>, lifetime: Lifetime, track: Boolean = true) {
  // Setting equal text is skipped, which would otherwise reset the caret and fire the listener
  // back.
  text.advise(lifetime) { if (it != this.text) this.text = it }
  // Without tracking, the binding runs one way only, from the property to the field.
  if (!track) return
  val listener = object : DocumentListener {
    override fun insertUpdate(e: DocumentEvent) = changedUpdate(e)
    override fun removeUpdate(e: DocumentEvent) = changedUpdate(e)
    override fun changedUpdate(e: DocumentEvent) = text.set(this@bindText.text)
  }
  // The listener is added only if the lifetime is still alive, and removed when it ends.
  lifetime.bracketIfAlive({ document.addDocumentListener(listener) }, { document.removeDocumentListener(listener) })
}
