/*
 * Wraps a toolbar's component as an ActiveComponent, making it transparent and borderless each
 * time it is requested.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.ui.ActiveComponent
import com.intellij.util.ui.JBUI

import javax.swing.JComponent

class UnattendedHostMenuLabelActionActionPerformedPopupClosure1x2 internal constructor(private val rightActionToolbar: ActionToolbar) : ActiveComponent.Adapter() {
    override fun getComponent(): JComponent {
        // apply changes the toolbar's own component in place and returns it.
        return rightActionToolbar.component.apply {
            isOpaque = false
            border = JBUI.Borders.empty()
        }
    }
}
