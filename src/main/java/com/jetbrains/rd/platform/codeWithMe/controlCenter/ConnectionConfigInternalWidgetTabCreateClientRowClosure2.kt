/*
 * Builds a fixed text label for the client row, taking its text from CodeWithMePlatformBundle and
 * spacing it with ClientRowLabelMargin.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.platform.codeWithMe.CodeWithMePlatformBundle
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.withMargin

internal object ConnectionConfigInternalWidgetTabCreateClientRowClosure2 : () -> BeControl {

    private const val messageKey = ""

    /**
     * The bundle is looked up on each call, so every new label reads the message again.
     */
    override fun invoke() =
      label(CodeWithMePlatformBundle.message(messageKey))
        .withMargin(ClientRowLabelMargin)
}
