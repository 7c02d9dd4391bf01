package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.XExpression
import com.intellij.xdebugger.evaluation.EvaluationMode

/** An expression typed on the client, evaluated on the backend. */
class ThinExpression(override val expression: String, val language: String?, val mode: EvaluationMode) : XExpression {
  var isNew: Boolean = false
    private set

  /**
   * The only way to change isNew from outside.
   */
  fun setNew(value: Boolean) {
    isNew = value
  }
}
