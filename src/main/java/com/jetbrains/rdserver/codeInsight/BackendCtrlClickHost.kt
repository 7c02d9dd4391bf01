package com.jetbrains.rdserver.codeInsight

/** Ctrl-click navigation of a client. */
object BackendCtrlClickHost {
  /** Gate of the hint closures: non-null lets them run the hidden callbacks. */
  @JvmStatic
  fun getActionTimestamps(): Any? = BackendCtrlClickHost
}
