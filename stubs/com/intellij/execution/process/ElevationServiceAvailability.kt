// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process

interface ElevationServiceAvailability {
  fun isAvailable(): Boolean
}
