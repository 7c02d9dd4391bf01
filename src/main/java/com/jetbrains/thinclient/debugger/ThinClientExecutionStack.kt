package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.frame.XExecutionStack

/** A backend thread's stack; [frameCache] keeps its frames once set (nothing here fetches them), until dropped. */
class ThinClientExecutionStack(displayName: String) : XExecutionStack(displayName) {
  var frameCache: List<Any>? = null

  /**
   * The next frameCache read gives null until frames are set again.
   */
  fun dropStackFrameCache() {
    frameCache = null
  }
}
