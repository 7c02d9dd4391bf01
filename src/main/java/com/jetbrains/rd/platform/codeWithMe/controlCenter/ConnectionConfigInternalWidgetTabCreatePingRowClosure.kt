/*
 * Builds the ping row's caption as a plain label showing the text of the given PingKind.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

internal class ConnectionConfigInternalWidgetTabCreatePingRowClosure(private val kind: PingKind) : () -> BeControl {
    /**
     * Reads kind.description once per call, so the label shows that text as it stands when built.
     */
    override fun invoke() = label(kind.description)
}
