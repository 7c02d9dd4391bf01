/*
 * Builds the client row's ID field: a text box bound to clientIdProperty, with copyButton attached
 * on its right and ClientRowCopyFieldMargin around it. The property, lifetime and button are fixed
 * at construction, so every call attaches this same button instance.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BePredefinedBehaviorButton
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withRightExtensionButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

internal class ConnectionConfigInternalWidgetTabCreateClientRowClosure3(
  private val clientIdProperty: IProperty<String>,
  private val lifetime: Lifetime,
  private val copyButton: BePredefinedBehaviorButton
) : () -> BeControl {
    /**
     * The margin is applied last, so it wraps the control returned after the button is attached.
     */
    override fun invoke() =
      textBox(clientIdProperty, lifetime, true)
        .withRightExtensionButton(copyButton)
        .withMargin(ClientRowCopyFieldMargin)
}
