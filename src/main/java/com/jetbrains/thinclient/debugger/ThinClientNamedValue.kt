/*
 * Presents a backend debugger value by forwarding each XNamedValue query to a call on its model.
 * Every call is started and observed under the value's lifetime. Answers arrive later, so each
 * compute method returns before its node, navigatable or callback is filled.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.XExpression
import com.intellij.xdebugger.frame.XInlineDebuggerDataCallback
import com.intellij.xdebugger.frame.XNamedValue
import com.intellij.xdebugger.frame.XNavigatable
import com.intellij.xdebugger.frame.XValueNode
import com.intellij.xdebugger.frame.XValuePlace
import com.jetbrains.codeWithMe.model.CodeWithMeNamedValueModel
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.concurrency.AsyncPromise

/** A value of the backend's debugger, shown on the client: each question goes to its model. */
class ThinClientNamedValue(val model: CodeWithMeNamedValueModel, val lifetime: Lifetime) : XNamedValue(model.name) {
  var marker: String? = null
  var canMark: Boolean = false

  /**
   * Starts the no-argument call and passes every non-null result to the handler, whether it is a
   * success, a fault or a cancellation.
   */
  private fun <T> RdCall<Unit, T>.ask(handler: (RdTaskResult<T>) -> Unit) =
    start(lifetime, Unit).result.advise(lifetime) { if (it != null) handler(it) }

  /**
   * The presentation handler receives both this value and the node it fills.
   */
  override fun computePresentation(node: XValueNode, place: XValuePlace) =
    model.properties.ask(ThinClientNamedValueComputePresentationClosure1x1(this, node))

  override fun computeSourcePosition(navigatable: XNavigatable) =
    model.sourcePosition.ask(ThinClientNamedValueComputeSourcePositionClosure1x1(navigatable))

  override fun computeTypeSourcePosition(navigatable: XNavigatable) =
    model.typeSourcePosition.ask(ThinClientNamedValueComputeTypeSourcePositionClosure1x1(navigatable))

  /**
   * Returns true at once, before the backend answers.
   */
  override fun computeInlineDebuggerData(callback: XInlineDebuggerDataCallback): Boolean {
    val onPosition = ThinClientNamedValueComputeInlineDebuggerDataClosure1x1x1(callback)
    // Only a successful result is used, and its positions are passed to the callback one by one; a
    // fault or cancellation never calls the callback.
    model.inlineDebuggerData.ask { if (it is RdTaskResult.Success) it.value.forEach(onPosition) }
    return true
  }

  override fun calculateEvaluationExpression(): AsyncPromise<XExpression?> {
    val result = AsyncPromise<XExpression?>()
    // A successful answer settles the promise with an expression built from the returned value; a
    // fault or cancellation settles it with null.
    model.evaluationExpression.ask { result.setResult(if (it is RdTaskResult.Success) ThinClientNamedValueCalculateEvaluationExpressionClosure(it.value) else null) }
    return result
  }
}
