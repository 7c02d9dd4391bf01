package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.frame.XExecutionStack

/** A backend thread's stack; its frames are fetched once and kept until dropped. */
class ThinClientExecutionStack(displayName: String) : XExecutionStack(displayName) {
  var frameCache: List<Any>? = null

  fun dropStackFrameCache() {
    frameCache = null
  }
}
