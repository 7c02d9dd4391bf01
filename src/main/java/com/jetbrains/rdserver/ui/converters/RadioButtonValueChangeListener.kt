package com.jetbrains.rdserver.ui.converters

import javax.swing.JRadioButton

internal class RadioButtonValueChangeListener(private val trackOptions: TrackOptions, private val radioButton: JRadioButton) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    trackOptions.beforeModelChange?.invoke()
    // fall back to the tracked button when the provider gives nothing or a non-radio component
    val value = trackOptions.modelChangeComponentProvider?.invoke() as? JRadioButton ?: radioButton
    // doClick runs the button's listeners like a user click, so it runs only when the selection
    // differs.
    if (value.isSelected != newValue) value.doClick()
    trackOptions.afterModelChange?.invoke()
  }
}
