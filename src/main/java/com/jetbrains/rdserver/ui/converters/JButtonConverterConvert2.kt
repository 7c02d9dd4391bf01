/*
 * Sets the enabled state of the provider's component when one is supplied, else of the wrapped
 * button, and runs the before and after hooks around that change only while action timestamps
 * exist.
 */
package com.jetbrains.rdserver.ui.converters

import java.awt.Component

import javax.swing.JButton

internal class JButtonConverterConvert2(private val trackOptions: TrackOptions,
                                        private val component: JButton)
  : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    // Without action timestamps the model change hooks are not run
    val timestamps = TrackOptions.actionTimestamps()
    val beforeModelChange = trackOptions.beforeModelChange
    if (timestamps != null && beforeModelChange != null) {
      beforeModelChange.invoke()
    }
    val provider = trackOptions.modelChangeComponentProvider
    val modelChangeComponent: Component? = when {
      timestamps == null -> provider?.invoke()
      provider == null -> null
      else -> provider.invoke()
    }
    // Without timestamps a non-button provider result throws ClassCastException; with them it
    // falls back to the wrapped button.
    val button = when {
      timestamps == null -> modelChangeComponent as JButton?
      else -> modelChangeComponent as? JButton
    } ?: component
    button.isEnabled = enabled
    val afterModelChange = trackOptions.afterModelChange
    if (timestamps != null && afterModelChange != null) {
      afterModelChange.invoke()
    }
  }
}
