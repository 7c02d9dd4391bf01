package com.jetbrains.liveEdit.update

import com.intellij.xdebugger.XDebugProcess
import com.jetbrains.liveEdit.UpdatePolicy

/**
 * How a debug process takes changes: its policy, the delay before an automatic update, and whether
 * scripts take part in automatic updates.
 */
abstract class UpdateConfiguration(val policy: UpdatePolicy, val autoDelay: Int) {
  /**
   * False leaves changed scripts out of automatic updates.
   */
  abstract fun includeJSInAutoUpdate(): Boolean

  abstract fun restart(debugProcess: XDebugProcess)
}
