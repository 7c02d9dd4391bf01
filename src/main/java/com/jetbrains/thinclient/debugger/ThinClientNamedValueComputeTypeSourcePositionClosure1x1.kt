package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.frame.XNavigatable
import com.jetbrains.codeWithMe.model.CodeWithMeSourcePositionModel
import com.jetbrains.rd.framework.RdTaskResult

// Passes the resolved type source position to the navigatable, or null when the request did not succeed.
internal class ThinClientNamedValueComputeTypeSourcePositionClosure1x1(
  private val navigatable: XNavigatable,
) : (RdTaskResult<CodeWithMeSourcePositionModel?>) -> Unit {
  override fun invoke(result: RdTaskResult<CodeWithMeSourcePositionModel?>) {
    val position = when (result) {
      is RdTaskResult.Success -> {
        result.value?.fromModel()
      }

      is RdTaskResult.Cancelled -> {
        null
      }

      is RdTaskResult.Fault -> {
        null
      }
    }
    navigatable.setSourcePosition(position)
  }
}
