/*
 * Wraps optional text as an XExpression to be evaluated in expression mode.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.XExpression
import com.intellij.xdebugger.evaluation.EvaluationMode

internal object ThinClientNamedValueCalculateEvaluationExpressionClosure : (String?) -> XExpression? {
  override fun invoke(text: String?): XExpression? {
    // Null text yields null; otherwise the expression is marked new before it is returned.
    return text?.let { ThinExpression(text, null, EvaluationMode.EXPRESSION).apply { setNew(true) } }
  }
}
