package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.ui.popup.JBPopup
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JPanel

/** The host's name in the main menu: it opens the control center popup, which closes when its window moves or resizes. */
class UnattendedHostMenuLabelAction : AnAction() {
  /** The control center popup: its content and the toolbar at the right of its title. */
  class ControlCenterPopup(val content: JComponent, rightToolbar: ActionToolbar) : JBPopup {
    val titleComponent = UnattendedHostMenuLabelActionActionPerformedPopupClosure1x2(rightToolbar).getComponent()
    private var visible = true

    override fun isVisible(): Boolean = visible
    override fun cancel() { visible = false }
    override fun dispose() = cancel()
  }

  var popup: ControlCenterPopup? = null
    private set

  override fun actionPerformed(e: AnActionEvent) {
    val toolbar = object : ActionToolbar { override val component: JComponent = JPanel() }
    val shown = ControlCenterPopup(JPanel(), toolbar)
    popup = shown
    (e.inputEvent?.component ?: return).let { owner -> windowOf(owner)?.addComponentListener(UnattendedHostMenuLabelActionActionPerformedClosure3(shown)) }
  }

  private fun windowOf(component: Component): Component? = javax.swing.SwingUtilities.getWindowAncestor(component) ?: component
}
