package com.jetbrains.rd.platform.codeWithMe.runtime

/** The runtime this process was started in for a session; none here. */
object ArrayHelper {
  /**
   * Always null; callers must handle there being no runtime.
   */
  @JvmStatic
  fun current(): Any? = null
}
