package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRadioButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import java.awt.event.ItemListener
import javax.swing.JButton
import javax.swing.JRadioButton

/** A JButton: the guest's click presses it, the guest's enabled state reaches it, its text is kept in the button's label. */
class JButtonConverter : RdConverter<JButton> {
  override fun convert(component: JButton, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val label = BeLabel(component.text.orEmpty())
    val button = BeButton(null, label.text.value)
    label.text.advise(lifetime) { button.text.set(it) }
    // The host's state is set before the advise, so the first value the advise sees is the host's
    // own.
    button.enabled.set(component.isEnabled)
    button.enabled.advise(lifetime, JButtonConverterConvert2(trackOptions, component))
    // Host text goes into the label, and the label's advise above passes it on to the button.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, "text", trackOptions, lifetime, JButtonConverterConvert3(label, component))
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, "enabled", trackOptions, lifetime) { button.enabled.set(component.isEnabled) }
    // A guest click becomes doClick, which fires the button's action listeners just as a real
    // press does.
    button.click.advise(lifetime) { component.doClick() }
    return button
  }
}

/** A JRadioButton: the guest's selection clicks it, its own selection goes to the guest (once only, when untracked). */
class JRadioButtonConverter : RdConverter<JRadioButton> {
  override fun convert(component: JRadioButton, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val radioButton = BeRadioButton(component.text.orEmpty(), component.isSelected)
    // The state is read from the component, not from the event, so the guest gets the current
    // selection.
    val itemListener = ItemListener { radioButton.isSelected.set(component.isSelected) }
    // Only with children tracked does the host's selection keep reaching the guest. Otherwise the
    // guest keeps the starting state.
    if (trackOptions.trackChildren) lifetime.bracketIfAlive({ component.addItemListener(itemListener) }, { component.removeItemListener(itemListener) })
    val click = RadioButtonValueChangeListener(trackOptions, component)
    // A grouped radio stays selected when clicked again, with no item change: the guest is sent the host's state
    radioButton.isSelected.advise(lifetime) { click(it); radioButton.isSelected.set(component.isSelected) }
    return radioButton
  }
}
