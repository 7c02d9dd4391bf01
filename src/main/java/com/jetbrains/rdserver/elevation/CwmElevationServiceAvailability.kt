package com.jetbrains.rdserver.elevation

import com.intellij.execution.process.ElevationServiceAvailability
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager

class CwmElevationServiceAvailability : ElevationServiceAvailability {
  override fun isAvailable(): Boolean {
    // Elevation is offered only when the host is not running in unattended mode
    return !UnattendedHostManager.getInstance().isUnattendedMode
  }
}
