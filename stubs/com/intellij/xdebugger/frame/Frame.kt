// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger.frame

import com.intellij.xdebugger.XExpression
import com.intellij.xdebugger.XSourcePosition
import javax.swing.Icon
import org.jetbrains.concurrency.AsyncPromise

abstract class XExecutionStack(val displayName: String)

abstract class XSuspendContext {
  open val activeExecutionStack: XExecutionStack? get() = null
}

interface XNavigatable {
  fun setSourcePosition(sourcePosition: XSourcePosition?)
}

abstract class XInlineDebuggerDataCallback {
  abstract fun computed(position: XSourcePosition?)
}

abstract class XFullValueEvaluator {
  interface XFullValueEvaluationCallback {
    fun evaluated(fullValue: String)
    fun errorOccurred(errorMessage: String)
  }

  abstract fun startEvaluation(callback: XFullValueEvaluationCallback)
}

interface XValueNode {
  fun setPresentation(icon: Icon?, type: String?, value: String, hasChildren: Boolean)
  fun setFullValueEvaluator(fullValueEvaluator: XFullValueEvaluator)
}

enum class XValuePlace { TREE, TOOLTIP }

/** A value shown in the debugger's trees; what it does not override it does not have. */
abstract class XNamedValue(val name: String) {
  abstract fun computePresentation(node: XValueNode, place: XValuePlace)
  open fun computeSourcePosition(navigatable: XNavigatable) {}
  open fun computeTypeSourcePosition(navigatable: XNavigatable) {}
  /**
   * Gives false here, while the platform's default result is ThreeState.UNSURE.
   */
  open fun computeInlineDebuggerData(callback: XInlineDebuggerDataCallback): Boolean = false
  open fun calculateEvaluationExpression(): AsyncPromise<XExpression?> =
    AsyncPromise<XExpression?>().also { it.setResult(null) }
}
