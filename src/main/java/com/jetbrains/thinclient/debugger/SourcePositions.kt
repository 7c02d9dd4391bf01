/*
 * Adapts a backend source-position model to the client's XSourcePosition.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.XSourcePosition
import com.jetbrains.codeWithMe.model.CodeWithMeSourcePositionModel

/** The backend's source position as the client's. */
fun CodeWithMeSourcePositionModel.fromModel(): XSourcePosition = object : XSourcePosition {
  // Line and offset are read from the model on each access, not copied once.
  override val line: Int get() = this@fromModel.line
  override val offset: Int get() = this@fromModel.offset
  override fun toString() = "$fileUrl:$line"
}
