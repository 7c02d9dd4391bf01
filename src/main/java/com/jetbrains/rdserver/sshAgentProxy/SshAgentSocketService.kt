package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.RequestIdentitiesArgs
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentForwarder
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.ui.converters.TrackOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Forwards a guest's ssh agent to a Unix socket here; a new agent connection restarts the forwarder on the same socket path. */
internal class SshAgentSocketService(session: ClientAppSession) : LifetimedService() {
  /**
   * This is null until the guest first enables forwarding. Afterwards it is the latest forwarder.
   */
  private var forwarder: SshAgentForwarder? = null

  init {
    // While the guest forwards its agent, requests to the socket here go to the guest's agent over the protocol
    val model = session.protocolModel.sshAgentProxyModel
    // The view's lifetime ends when enabled changes or the service ends. Each true value gets a
    // forwarder bound to that lifetime.
    model.enabled.view(serviceLifetime) { lifetime, enabled -> if (enabled) initializeAndStartForwarder(ModelConnection(model), lifetime) }
  }

  private class ModelConnection(private val model: SshAgentProxyModel) : SshAgentConnection {
    /**
     * This reports this process's pid and command line, which is null when the OS does not give
     * one. sync blocks until the guest answers.
     */
    override fun requestIdentities(): List<Pair<ByteArray, ByteArray>> = ProcessHandle.current().let {
      model.requestIdentities.sync(RequestIdentitiesArgs(SshRequesterProcessInfo(it.pid().toInt(), it.info().commandLine().orElse(null))))
    }

    override fun sign(arg: SignRequestArg): SignRequestResult = model.signRequest.sync(arg)
  }

  /**
   * Synchronized so that two restarts can never take the same previous forwarder.
   */
  @Synchronized
  fun initializeAndStartForwarder(connection: SshAgentConnection, lifetime: Lifetime): Job? {
    val previousForwarder = forwarder
    // Reusing the previous socket path keeps the same path across restarts. A null path means the
    // first forwarder.
    val newForwarder = SshAgentForwarder(lifetime, connection, previousForwarder?.socketPath)
    forwarder = newForwarder
    // The first forwarder starts at once, so there is no Job.
    if (previousForwarder == null) {
      newForwarder.start()
      return null
    }
    // The old forwarder is closed before the closure gets both forwarders in the service's scope.
    previousForwarder.close()
    return serviceLifetime.coroutineScope.launch { SshAgentSocketServiceInitializeAndStartForwarderClosure(previousForwarder, newForwarder).invoke(this) }
  }

  companion object {
    /** The converters' timestamp gate (never null), so a restart waits for the previous forwarder. */
    @JvmStatic
    fun actionTimestamps(): Array<ActionTimestamp>? = TrackOptions.actionTimestamps()
  }
}
