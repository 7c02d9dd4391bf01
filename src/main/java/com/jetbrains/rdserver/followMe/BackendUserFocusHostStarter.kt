/*
 * Subscribes a focus-change listener to the session's current-focus property, keeping the
 * subscription only while the host's service lifetime lasts.
 */
package com.jetbrains.rdserver.followMe

import com.jetbrains.codeWithMe.model.userFocusModel
import com.jetbrains.rdserver.core.protocolModel

internal class BackendUserFocusHostStarter(private val host: BackendUserFocusHost) {
  suspend fun start() {
    host.session.protocolModel.userFocusModel.currentFocus.change.advise(host.serviceLifetime, BackendUserFocusHostFocusChangeListener(host))
  }
}
