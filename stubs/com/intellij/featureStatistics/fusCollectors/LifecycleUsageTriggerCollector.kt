// Stand-in for the host platform: written from the callers in this project.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic fun onIdeStart() {}
}
