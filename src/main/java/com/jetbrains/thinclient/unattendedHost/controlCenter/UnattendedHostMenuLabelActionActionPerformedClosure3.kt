/*
 * Cancels the held popup whenever the listened-to component is resized or moved.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.thinclient.unattendedHost.controlCenter.parts.isDetached

import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent

class UnattendedHostMenuLabelActionActionPerformedClosure3 internal constructor(private val popup: JBPopup) : ComponentAdapter() {
    override fun componentResized(e: ComponentEvent) {
        // When isDetached() returns true, the popup survives the resize; componentMoved applies
        // the same guard.
        if (isDetached()) return
        popup.cancel()
    }

    override fun componentMoved(e: ComponentEvent) {
        if (isDetached()) return
        popup.cancel()
    }
}
