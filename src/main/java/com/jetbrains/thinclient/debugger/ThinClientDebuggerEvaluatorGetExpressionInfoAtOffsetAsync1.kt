/*
 * Completes an AsyncPromise of ExpressionInfo from a remote task's result: a successful result
 * carrying a text range becomes ExpressionInfo over the converted range, and any other outcome
 * completes the promise with null.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.openapi.util.TextRange
import com.intellij.xdebugger.evaluation.ExpressionInfo
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdTextRange
import com.jetbrains.rdclient.util.idea.toIdeaRange
import org.jetbrains.concurrency.AsyncPromise

internal class ThinClientDebuggerEvaluatorGetExpressionInfoAtOffsetAsync1(private val `$result`: AsyncPromise<ExpressionInfo?>) : (RdTaskResult<RdTextRange?>) -> Unit {

  override operator fun invoke(it: RdTaskResult<RdTextRange?>) {
    // A failed or cancelled call resolves the promise with no expression info
    if (it !is RdTaskResult.Success) {
      `$result`.setResult(null)
      return
    }
    // A successful result can still carry no range, so the safe call yields null here and the
    // promise then gets null rather than an ExpressionInfo.
    val range: TextRange? = it.value?.toIdeaRange()
    `$result`.setResult(if (range != null) ExpressionInfo(range) else null)
  }
}
