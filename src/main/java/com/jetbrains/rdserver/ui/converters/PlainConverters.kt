package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JLabel
import javax.swing.JTextField

/** A JLabel: its text, kept current. */
class JLabelConverter : RdConverter<JLabel> {
  override fun convert(component: JLabel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val label = BeLabel(component.text.orEmpty())
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, "text", trackOptions, lifetime) { label.text.set(component.text.orEmpty()) }
    return label
  }
}

/** A JTextField: a text box; what the guest types goes into the field. */
class JTextFieldConverter : RdConverter<JTextField> {
  override fun convert(component: JTextField, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val textBox = BeTextBox(component.text, !component.isEditable)
    textBox.text.advise(lifetime) { if (it != component.text) component.text = it }
    return textBox
  }
}
