// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger.impl

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugProcessStarter
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.frame.XSuspendContext

/** A debug session: the process its starter made, its suspend context and views. */
open class XDebugSessionImpl : XDebugSession {
  var debugProcess: XDebugProcess? = null
    private set
  override var suspendContext: XSuspendContext? = null
  override var isStopped: Boolean = false
    protected set
  var viewsRebuilt: Int = 0
    private set

  fun init(starter: XDebugProcessStarter): XDebugProcess = starter.start(this).also { debugProcess = it }

  fun rebuildViews() { viewsRebuilt++ }

  override fun stop() { isStopped = true }
}
