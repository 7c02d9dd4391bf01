package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

/** How long a granted access lasts. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }

/** Where the forwarded agent's keys come from. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** The agent or key to forward: a key file given by the person, or the one found on this machine. */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var filePath: String? = null,
  var autodetectedKeyPath: String? = null,
) {
  /**
   * A null or blank file path falls back to the autodetected one. A file path of "  " gives the
   * autodetected path, and when neither path is set the result is empty.
   */
  val resolvedKeyPath: String get() = filePath?.takeIf { it.isNotBlank() } ?: autodetectedKeyPath.orEmpty()
}

/** Told when agent forwarding is switched on or off. */
fun interface SshAgentForwardingSettingsListener {
  fun forwardingEnabledChanged(enabled: Boolean)

  companion object {
    // Subscribers on this topic hear every switch of agent forwarding.
    @JvmField val TOPIC: Topic<SshAgentForwardingSettingsListener> = Topic.create("SshAgentForwardingSettings", SshAgentForwardingSettingsListener::class.java)
  }
}
