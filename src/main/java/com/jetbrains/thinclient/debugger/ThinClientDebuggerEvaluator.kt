/*
 * Asks the backend session model for the expression range at an editor offset, and hands the
 * answer to a callback that holds the returned promise.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.evaluation.ExpressionInfo
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.concurrency.AsyncPromise

/** Evaluates on the backend's session. */
class ThinClientDebuggerEvaluator(private val sessionModel: CodeWithMeDebuggerSessionModel, private val lifetime: Lifetime) {
  fun getExpressionInfoAtOffsetAsync(offset: Int): AsyncPromise<ExpressionInfo?> {
    val result = AsyncPromise<ExpressionInfo?>()
    val callback = ThinClientDebuggerEvaluatorGetExpressionInfoAtOffsetAsync1(result)
    // Null results are skipped; the call is started and observed under the evaluator's lifetime.
    sessionModel.getExpressionRangeAtOffset.start(lifetime, offset).result.advise(lifetime) { if (it != null) callback(it) }
    return result
  }
}
