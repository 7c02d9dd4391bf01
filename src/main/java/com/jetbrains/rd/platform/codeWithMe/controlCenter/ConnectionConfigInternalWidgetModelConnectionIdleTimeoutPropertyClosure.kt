/*
 * Singleton callback that hands each Duration it receives, unchanged, to setConnectionIdleTimeout
 * on the shared ConnectionConfig instance.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.rd.platform.codeWithMe.connection.config.ConnectionConfig
import kotlin.time.Duration

internal object ConnectionConfigInternalWidgetModelConnectionIdleTimeoutPropertyClosure : (Duration) -> Unit {
  override operator fun invoke(it: Duration) {
    ConnectionConfig.instance.setConnectionIdleTimeout(it)
  }
}
