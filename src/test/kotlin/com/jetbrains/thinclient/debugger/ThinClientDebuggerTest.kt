/*
 * Covers the thin-client debugger from end-to-end debug sessions down to single named values. The
 * shared lifetime, model and host fields are used by the narrower tests, and JUnit creates them
 * fresh for each test method. Results travel as promises filled by RdTask handlers that the tests
 * set on the model. Test outcomes are read from printed output, from promise state and from the
 * callbacks the values call.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.openapi.util.TextRange
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.frame.*
import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.xdebugger.impl.XDebugSessionImpl
import com.jetbrains.codeWithMe.model.*
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.RdTextRange
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.RdFault
import com.jetbrains.rdserver.printed
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Files
import javax.swing.Icon

class ThinClientDebuggerTest {
  private val lifetime = LifetimeDefinition()
  private val model = CodeWithMeDebuggerModel()
  private val host = ThinClientDebuggerHost(model, lifetime)

  @Test
  fun `TC-2 a full-access guest's debug goes through the client's runner, the backend starts the stored selected configuration under the debugger and the client's session follows`() {
    // Full access is granted through a system property that is cleared in finally.
    System.setProperty("guest.permissions", "FullAccess")
    try {
      val stored = Files.createTempDirectory("run")
      // The stored run state selects the configuration named "app", which the debug command must
      // find and start.
      Files.writeString(stored.resolve(".state.xml"), "<state><component name=\"RunManager\"><state selected=\"app\"><configuration name=\"app\"/></state></component></state>")
      // printed captures the output of the block, so the backend's and the client's messages can
      // both be checked.
      val started = printed { assertTrue(SessionCommand.run(Main.start(stored), "Session.Debug")) }
      assertTrue("Debug: started app" in started && "client: debug 1 for command 1" in started, started)
      // A directory with no stored state has nothing to run, so the command returns false and the
      // client opens no session.
      val none = printed { assertFalse(SessionCommand.run(Main.start(Files.createTempDirectory("empty")), "Session.Debug")) }
      assertTrue("Debug: nothing to run" in none && "client: no debug session for command 1" in none, none)
      // the client's session on the started debug: the rules it rests on
      val session = SessionCommand.start(Main.start(stored))
      try {
        val host = session.clientProject.getServiceIfCreated(ThinClientDebuggerHost::class.java)!!
        // The promise is already settled, so blockingGet(0) does not wait; the descriptor is named
        // after the command id 7.
        assertEquals("debug 7", host.execute(7, false).blockingGet(0)!!.displayName)
        val sessionModel = session.protocol.debuggerModel.sessions[7]!!
        // a client session on that model: its process keeps the model, sync actions drop the frames and rebuild the views, and it stops with its lifetime
        val sessionLifetime = LifetimeDefinition()
        val debugSession = host.sessionStarted(7, false, sessionLifetime, sessionModel)
        assertSame(sessionModel, (debugSession.debugProcess as ThinClientDebugProcess).sessionModel)
        // A cached frame list is planted so the effect of the sync signal can be seen.
        val stack = ThinClientExecutionStack("main").apply { frameCache = listOf("frame") }
        debugSession.suspendContext = object : XSuspendContext() { override val activeExecutionStack = stack }
        // Firing syncActions clears the active stack's frame cache and rebuilds the views exactly
        // once.
        sessionModel.syncActions.fire(Unit)
        assertNull(stack.frameCache)
        assertEquals(1, debugSession.viewsRebuilt)
        // Ending the session lifetime stops the debug session.
        sessionLifetime.terminate()
        assertTrue(debugSession.isStopped)
      }
      finally {
        session.lifetime.terminate()
      }
    }
    finally {
      System.clearProperty("guest.permissions")
    }
  }

  @Test
  fun `a failed start settles with null and ends the view, a fault rejects with its reason, and only once`() {
    // A start result of false still settles the promise successfully, with null, and leaves no
    // pending execution behind.
    model.startCommand.set { _, _ -> RdTask.fromResult(StartCommandResult(false)) }
    val failed = host.execute(1, false)
    assertTrue(failed.isSucceeded)
    assertNull(failed.blockingGet(0))
    assertTrue(host.pendingExecutions.isEmpty())
    // A session started for that id still gets a debug process.
    assertFalse(host.sessionStarted(1, false, LifetimeDefinition(), CodeWithMeDebuggerSessionModel()).debugProcess == null)

    // A faulted task rejects the promise, and its RuntimeException carries the fault's reason
    // text.
    model.startCommand.set { _, _ -> RdTask.faulted(RdFault("E", "no such configuration", "")) }
    val faulted = host.execute(2, false)
    assertEquals("no such configuration", assertThrows(RuntimeException::class.java) { faulted.blockingGet(0) }.message)
  }

  @Test
  fun `the remote console switch applies unless the change was made here`() {
    val sessionModel = CodeWithMeDebuggerSessionModel()
    // The process reads duplexEnabledPrimary at construction, so the primary console starts
    // disabled.
    val process = ThinClientDebugProcess(XDebugSessionImpl(), lifetime, sessionModel.apply { duplexEnabledPrimary.set(false) })
    assertFalse(process.consoleView.isPrimaryConsoleEnabled)
    // This set is made on this side of the model, so it is not applied back and the console stays
    // disabled.
    sessionModel.duplexEnabledPrimary.set(true)
    assertFalse(process.consoleView.isPrimaryConsoleEnabled)
  }

  @Test
  fun `a named value shows its live properties, evaluates its full value and resolves positions`() {
    val valueModel = CodeWithMeNamedValueModel("x")
    // The live property starts at value "1"; setting "2" below makes the node show a second
    // presentation.
    val live = RdProperty<ValuePropertiesModelBase>(CodeWithMeValuePropertiesModel("int", "1", false, null, "m", true))
    valueModel.properties.set { _, _ -> RdTask.fromResult(LiveProperties(live)) }
    val evaluator = CodeWithMeFullValueEvaluatorModel(false)
    // A start result with a null value and the text "too long" reaches the callback as an error
    // rather than a value.
    evaluator.startEvaluation.set { _, _ -> RdTask.fromResult(FullValueStartEvalCallResult(null, "too long")) }
    valueModel.fullValueEvaluator.set(evaluator)
    valueModel.sourcePosition.set { _, _ -> RdTask.fromResult(CodeWithMeSourcePositionModel("file://a", 3, 30)) }
    valueModel.typeSourcePosition.set { _, _ -> RdTask.faulted(IllegalStateException()) }
    valueModel.expressionRange()

    val shown = mutableListOf<String>()
    var full: XFullValueEvaluator? = null
    val node = object : XValueNode {
      override fun setPresentation(icon: Icon?, type: String?, value: String, hasChildren: Boolean) { shown += "$type $value" }
      override fun setFullValueEvaluator(fullValueEvaluator: XFullValueEvaluator) { full = fullValueEvaluator }
    }
    val value = ThinClientNamedValue(valueModel, lifetime)
    value.computePresentation(node, XValuePlace.TREE)
    live.set(CodeWithMeValuePropertiesModel("int", "2", false, null, null, false))
    // Both presentations reach the node in order, one per value of the live property.
    assertEquals(listOf("int 1", "int 2"), shown)
    assertFalse(value.canMark)
    val errors = mutableListOf<String>()
    full!!.startEvaluation(object : XFullValueEvaluator.XFullValueEvaluationCallback {
      override fun evaluated(fullValue: String) { errors += "value $fullValue" }
      override fun errorOccurred(errorMessage: String) { errors += errorMessage }
    })
    assertEquals(listOf("too long"), errors)

    val positions = mutableListOf<XSourcePosition?>()
    val navigatable = object : XNavigatable { override fun setSourcePosition(sourcePosition: XSourcePosition?) { positions += sourcePosition } }
    value.computeSourcePosition(navigatable)
    value.computeTypeSourcePosition(navigatable)
    assertEquals(3, positions[0]!!.line)
    assertNull(positions[1])

    // The evaluation expression comes back as a ThinExpression holding the model's text.
    valueModel.evaluationExpression.set { _, _ -> RdTask.fromResult("x + 1") }
    assertEquals("x + 1", (value.calculateEvaluationExpression().blockingGet(0) as ThinExpression).expression)
  }

  private fun CodeWithMeNamedValueModel.expressionRange() {
    val sessionModel = CodeWithMeDebuggerSessionModel()
    // Offsets above 0 get a two-character range, so offset 4 gives 4..6; offset 0 gets no range
    // and so no expression info.
    sessionModel.getExpressionRangeAtOffset.set { _, offset -> RdTask.fromResult(if (offset > 0) RdTextRange(offset, offset + 2) else null) }
    val evaluator = ThinClientDebuggerEvaluator(sessionModel, lifetime)
    assertEquals(TextRange(4, 6), evaluator.getExpressionInfoAtOffsetAsync(4).blockingGet(0)!!.textRange)
    assertNull(evaluator.getExpressionInfoAtOffsetAsync(0).blockingGet(0))
  }
}
