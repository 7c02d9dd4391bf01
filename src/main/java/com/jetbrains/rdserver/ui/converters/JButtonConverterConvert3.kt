/*
 * Copies the button's text (empty when null) into the label on each call, ignoring the argument.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeLabel

import javax.swing.JButton

internal class JButtonConverterConvert3(private val label: BeLabel,
                                        private val component: JButton)
  : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    // Nothing is copied while no action timestamps exist.
    if (TrackOptions.actionTimestamps() == null) {
      return
    }
    label.text.set(component.text.orEmpty())
  }
}
