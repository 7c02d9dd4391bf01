package com.jetbrains.thinclient.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshAgentProxyModel

// Tells the backend when forwarding is switched on or off.
internal class SshAgentProxyEndPointAppSessionInitializedClosure(private val model: SshAgentProxyModel) : SshAgentForwardingSettingsListener {
  /**
   * Pushes every change into the model's enabled property, the value the backend reads.
   */
  override fun forwardingEnabledChanged(enabled: Boolean) = model.enabled.set(enabled)
}
