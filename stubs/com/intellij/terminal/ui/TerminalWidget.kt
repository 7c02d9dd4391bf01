// Stand-in for the terminal plug-in: written from the callers in this project.
package com.intellij.terminal.ui

import com.intellij.openapi.Disposable
import com.jediterm.terminal.TtyConnector
import java.util.function.Consumer
import javax.swing.JComponent

/** Runs work with the widget's connector once it has one. */
class TtyConnectorAccessor {
  @Volatile
  var ttyConnector: TtyConnector? = null

  /**
   * Without a connector the work is dropped here; the platform runs it once one is set.
   */
  fun executeWithTtyConnector(consumer: Consumer<TtyConnector>) { ttyConnector?.let(consumer::accept) }
}

/** A terminal's title, changed by blocks run on its state. */
class TerminalTitle {
  class State(var applicationTitle: String? = null, var userDefinedTitle: String? = null)

  val state = State()

  fun change(block: State.() -> Unit) = state.block()
}

interface TerminalWidget {
  val ttyConnectorAccessor: TtyConnectorAccessor
  val ttyConnector: TtyConnector? get() = ttyConnectorAccessor.ttyConnector
  val terminalTitle: TerminalTitle
  val component: JComponent
  fun addNotification(notificationComponent: JComponent, disposable: Disposable)
}
