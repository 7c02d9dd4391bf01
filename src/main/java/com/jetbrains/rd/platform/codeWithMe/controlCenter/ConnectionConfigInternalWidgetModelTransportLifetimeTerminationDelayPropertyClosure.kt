/*
 * Singleton callback that passes each Duration it receives to setTransportLifetimeTerminationDelay
 * on the shared ConnectionConfig instance, with no conversion of its own.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.rd.platform.codeWithMe.connection.config.ConnectionConfig
import kotlin.time.Duration

internal object ConnectionConfigInternalWidgetModelTransportLifetimeTerminationDelayPropertyClosure : (Duration) -> Unit {
  override operator fun invoke(it: Duration) {
    ConnectionConfig.instance.setTransportLifetimeTerminationDelay(it)
  }
}
