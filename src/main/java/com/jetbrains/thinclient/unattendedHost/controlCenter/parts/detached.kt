@file:JvmName("ControlCenterParts")
package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

/** Whether the control center is shown in its own window rather than as a popup of the menu label. */
@Volatile var controlCenterDetached: Boolean = false

/**
 * Reads the volatile flag, so a write from any thread is seen.
 */
fun isDetached(): Boolean = controlCenterDetached
