/*
 * Builds the client's debug process over a backend session model. While the process is being
 * constructed, it creates a two-pane console view that follows the model's duplexEnabledPrimary
 * property, creates an evaluator on the same model and lifetime, and subscribes the session to the
 * model's syncActions. Every subscription is tied to the given lifetime.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.execution.console.DuplexConsoleView
import com.intellij.execution.ui.ConsoleView
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.impl.XDebugSessionImpl
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.debugger.breakpoint.ThinClientLineBreakpointType

/** The client's side of a debug session that runs on the backend: views follow the session model. */
class ThinClientDebugProcess(session: XDebugSession, private val lifetime: Lifetime, val sessionModel: CodeWithMeDebuggerSessionModel)
  : XDebugProcess(session) {
  /**
   * Property initializers and the init block run in declaration order after the constructor
   * parameters are set, so sessionModel and lifetime are available here.
   */
  val consoleView: DuplexConsoleView<ConsoleView, ConsoleView> = tryCreateDuplexConsoleView()
  val evaluator = ThinClientDebuggerEvaluator(sessionModel, lifetime)

  init {
    syncActions()
  }

  private fun syncActions() {
    // The session must be an XDebugSessionImpl, or the cast throws ClassCastException.
    sessionModel.syncActions.advise(lifetime, ThinClientDebugProcessSyncActionsClosure2(getSession() as XDebugSessionImpl))
  }

  private fun tryCreateDuplexConsoleView(): DuplexConsoleView<ConsoleView, ConsoleView> {
    val view = DuplexConsoleView<ConsoleView, ConsoleView>(object : ConsoleView {}, object : ConsoleView {})
    // The listener receives this process and the view, and it is called for the property's values
    // while the lifetime lives.
    sessionModel.duplexEnabledPrimary.advise(lifetime, ThinClientDebugProcessTryCreateDuplexConsoleViewClosure1x1(this, view))
    return view
  }

  companion object {
    /**
     * Each call returns a new list holding a new breakpoint type.
     */
    @JvmStatic fun lineBreakpointTypes(): List<ThinClientLineBreakpointType> = listOf(ThinClientLineBreakpointType())
  }
}
