/*
 * Installs on a value node a full-value evaluator. When that evaluator is started, it calls the
 * backend evaluator model under the named value's lifetime and routes success to one callback
 * adapter and fault to another.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.frame.XFullValueEvaluator
import com.intellij.xdebugger.frame.XValueNode
import com.jetbrains.codeWithMe.model.CodeWithMeFullValueEvaluatorModel
import com.jetbrains.rd.framework.RdTaskResult

// Gives the node a full-value evaluator that starts the evaluation on the backend.
internal class ThinClientNamedValueComputePresentationClosure1x1x1x1(
  private val node: XValueNode,
  private val namedValue: ThinClientNamedValue,
) : (CodeWithMeFullValueEvaluatorModel?) -> Unit {
  override fun invoke(evaluator: CodeWithMeFullValueEvaluatorModel?) {
    // A null model means no evaluator is set on the node.
    if (evaluator == null) return
    node.setFullValueEvaluator(object : XFullValueEvaluator() {
      override fun startEvaluation(callback: XFullValueEvaluationCallback) {
        // Each startEvaluation starts a new backend call. Cancelled and null results reach neither
        // callback adapter.
        evaluator.startEvaluation.start(namedValue.lifetime, Unit).result.advise(namedValue.lifetime) { result ->
          when (result) {
            is RdTaskResult.Success -> ThinClientNamedValueComputePresentationStartEvaluationClosure1x1x1x1x1x1(callback)(result.value)
            is RdTaskResult.Fault -> ThinClientNamedValueComputePresentationStartEvaluationClosure1x1x1x1x1x2(callback)(result.error)
            else -> {}
          }
        }
      }
    })
  }
}
