package com.jetbrains.gateway.statistics

/** The launcher's usage events; this build reports them nowhere. */
object GatewayUsagesCollector {
  class Activity(val startedAt: Long)

  /**
   * Records nothing, like the other events here.
   */
  fun onLaunchClientCanceled() {}

  /**
   * nanoTime values only mean something as differences.
   */
  fun onFullDeployCycleStarted(): Activity = Activity(System.nanoTime())

  fun onFullDeployCycleFinished(activity: Activity, productCode: String, parentProductCode: String, selected: Boolean) {}
}
