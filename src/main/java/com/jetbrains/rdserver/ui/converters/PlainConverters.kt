/*
 * Converts a label, a text field and a combo box into guest models. With
 * trackOptions.trackChildren false, the label and combo get the host's state once; the text field
 * passes the flag to bindText. The combo always takes the guest's selection.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bindable.bindText
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import java.awt.event.ActionListener
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JTextField

/** A JLabel: its text, kept current. */
class JLabelConverter : RdConverter<JLabel> {
  override fun convert(component: JLabel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val label = BeLabel(component.text.orEmpty())
    // A null text becomes "", both at creation and on each change.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, "text", trackOptions, lifetime) { label.text.set(component.text.orEmpty()) }
    return label
  }
}

/** A JTextField: a text box kept in step both ways. */
class JTextFieldConverter : RdConverter<JTextField> {
  override fun convert(component: JTextField, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val textBox = BeTextBox(component.text, !component.isEditable)
    component.bindText(textBox.text, lifetime, trackOptions.trackChildren)
    return textBox
  }
}

/** A combo box: the texts of its items, and its selection kept in step both ways. */
class JComboBoxConverter : RdConverter<JComboBox<*>> {
  override fun convert(component: JComboBox<*>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Items are shown by toString, so a null item shows as "null".
    val comboBox = BeComboBox(List(component.itemCount) { component.getItemAt(it).toString() })
    comboBox.selectedIndex.set(component.selectedIndex)
    // The index is written only when it differs from the combo's, which avoids rewriting the index
    // the combo already has.
    comboBox.selectedIndex.advise(lifetime) { if (it != component.selectedIndex) component.selectedIndex = it }
    val listener = ActionListener { comboBox.selectedIndex.set(component.selectedIndex) }
    // With no selection the combo reports -1, and that value is sent as is.
    if (trackOptions.trackChildren) lifetime.bracketIfAlive({ component.addActionListener(listener) }, { component.removeActionListener(listener) })
    return comboBox
  }
}
