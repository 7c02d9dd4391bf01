package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the person answered in the consent dialog. */
class AuthDialogState {
  /**
   * A one-time grant by default, so the dialog preselects that choice until an answer is stored.
   */
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest
  var connectionParams: ConnectionParams = ConnectionParams()
}

/** Agent forwarding settings: whether it is on, the last answer, and what this session may use without asking. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
  var lastDialogAuthState: AuthDialogState? = null
  var currentSessionParams: ConnectionParams? = null
  /**
   * Always the session's params; null while nothing was granted for this session.
   */
  val connectionParams: ConnectionParams? get() = currentSessionParams

  companion object {
    /**
     * One shared instance, taken from the service container.
     */
    @JvmStatic fun getInstance(): SshAgentForwardingSettings = service()
  }
}
