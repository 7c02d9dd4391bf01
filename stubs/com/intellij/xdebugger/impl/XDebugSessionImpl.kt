// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger.impl

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugProcessStarter
import com.intellij.xdebugger.XDebugSession

/** A debug session: the process its starter made, its suspend context and views. */
open class XDebugSessionImpl : XDebugSession(null, "") {
  var viewsRebuilt: Int = 0
    private set

  fun init(starter: XDebugProcessStarter): XDebugProcess = starter.start(this)

  fun rebuildViews() { viewsRebuilt++ }
}
