/*
 * Builds the control center each time the menu label is invoked. actionPerformed takes a lifetime
 * nested in the current frontend session's protocol lifetime. It feeds a widget model from the
 * connection diagnostics signals and derives a connected flag from them. It wraps the diagnostics
 * tab and an optional UI switch button in a ControlCenterPopup. The newest popup is kept in popup,
 * and the one before it is cancelled, which terminates its lifetime and every subscription made
 * under it. Last, a listener holding the popup goes on the window of the component that raised the
 * event.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ConnectionConfigInternalWidgetModel
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ConnectionConfigInternalWidgetTab
import com.jetbrains.rd.platform.codeWithMe.controlCenter.connectionDiagnostics
import com.jetbrains.rd.platform.codeWithMe.wire.ArrayHelper
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdclient.client.FrontendAppSession
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.SwingUtilities

/** The host's name in the main menu: it opens the control center popup, which closes when its window moves or resizes. */
class UnattendedHostMenuLabelAction : AnAction() {
  /** The control center popup: its content and the toolbar at the right of its title; it lasts while [lifetime] lives. */
  class ControlCenterPopup(val content: JComponent, rightToolbar: ActionToolbar, private val lifetime: LifetimeDefinition) : JBPopup {
    val titleComponent = UnattendedHostMenuLabelActionActionPerformedPopupClosure1x2(rightToolbar).getComponent()
    private var visible = false

    fun show() {
      visible = true
      Logger.getInstance(UnattendedHostMenuLabelAction::class.java).info("control center shown: ${content.componentCount} part(s), ${titleComponent.componentCount} toolbar button(s)")
    }

    override fun isVisible(): Boolean = visible
    /**
     * Terminating the lifetime ends the diagnostics subscriptions and the tab view that
     * actionPerformed bound to it.
     */
    override fun cancel() { visible = false; lifetime.terminate() }
    override fun dispose() = cancel()
  }

  var popup: ControlCenterPopup? = null
    private set

  /** The control center's parts: the connection diagnostics tab, fed from what the client's session writes, and the UI switch. */
  override fun actionPerformed(e: AnActionEvent) {
    val protocol = FrontendAppSession.current.protocol
    // Nested, so it ends when the protocol's lifetime ends or when this popup is cancelled,
    // whichever comes first.
    val lifetime = protocol.lifetime.createNested()
    val diagnostics = protocol.connectionDiagnostics
    val model = ConnectionConfigInternalWidgetModel(lifetime)
    diagnostics.uiPing.advise(lifetime) { model.pingUiProperty.set(it) }
    diagnostics.directPing.advise(lifetime) { model.pingsDirectProperty.set(it) }
    diagnostics.wireState.advise(lifetime) { model.wireConnectionStateProperty.set(it) }
    // True only while the wire state equals ArrayHelper.Connected. The tab gets it together with
    // the session's client id.
    val connected = Property(false).also { p -> model.wireConnectionStateProperty.advise(lifetime) { p.set(it == ArrayHelper.Connected) } }
    val tab = ConnectionConfigInternalWidgetTab(model).getControl(lifetime, connected, diagnostics.clientId)
    val buttons = JPanel().apply {
      // If no action is registered under ThinClient.ChangeUi, the panel stays empty.
      ActionManager.getInstance().getAction("ThinClient.ChangeUi")?.let { add(ActionButton(it, it.templatePresentation.clone(), "ControlCenter", ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE)) }
    }
    val toolbar = object : ActionToolbar { override val component: JComponent = buttons }
    val shown = ControlCenterPopup(JPanel().apply { add(tab.getView(lifetime)) }, toolbar, lifetime)
    // Cancelling first ends the older popup's lifetime, so its subscriptions stop writing into a
    // model that is no longer shown.
    popup?.cancel()
    popup = shown
    shown.show()
    (e.inputEvent?.component ?: return).let { owner -> windowOf(owner)?.addComponentListener(UnattendedHostMenuLabelActionActionPerformedClosure3(shown)) }
  }

  /**
   * Falls back to the component itself when it sits in no window, so the listener still has
   * something to attach to.
   */
  private fun windowOf(component: Component): Component? = SwingUtilities.getWindowAncestor(component) ?: component
}
