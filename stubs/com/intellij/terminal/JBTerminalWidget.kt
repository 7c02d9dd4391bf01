// Stand-in for the terminal plug-in: written from the callers in this project.
package com.intellij.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.terminal.ui.TerminalTitle
import com.intellij.terminal.ui.TerminalWidget
import com.intellij.terminal.ui.TtyConnectorAccessor
import com.jediterm.terminal.TtyConnector
import com.jediterm.terminal.model.TerminalTextBuffer
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollBar

/** A terminal panel: its connector, its text, its scroll bar, the notifications over it. */
open class JBTerminalWidget : JPanel() {
  val ttyConnectorAccessor = TtyConnectorAccessor()
  val terminalTitle = TerminalTitle()
  val verticalScrollBar = JScrollBar()
  val terminalTextBuffer = TerminalTextBuffer()

  var ttyConnector: TtyConnector?
    get() = ttyConnectorAccessor.ttyConnector
    set(value) { ttyConnectorAccessor.ttyConnector = value }

  /** This widget seen as a [TerminalWidget]. */
  fun asNewWidget(): TerminalWidget = NewWidget(this)

  private class NewWidget(val widget: JBTerminalWidget) : TerminalWidget {
    override val ttyConnectorAccessor get() = widget.ttyConnectorAccessor
    override val terminalTitle get() = widget.terminalTitle
    override val component: JComponent get() = widget

    override fun addNotification(notificationComponent: JComponent, disposable: Disposable) {
      widget.add(notificationComponent)
      Disposer.register(disposable, Disposable { widget.remove(notificationComponent) })
    }
  }

  companion object {
    @JvmStatic fun asJediTermWidget(widget: TerminalWidget): JBTerminalWidget? = (widget as? NewWidget)?.widget
  }
}
