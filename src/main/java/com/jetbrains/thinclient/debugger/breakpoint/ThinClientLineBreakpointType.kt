package com.jetbrains.thinclient.debugger.breakpoint

/** A line breakpoint type mirrored from the backend. */
class ThinClientLineBreakpointType {
  companion object {
    /**
     * Always null; no marker is given.
     */
    @JvmStatic fun getMarker(): Any? = null
  }
}
