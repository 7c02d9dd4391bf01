package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentForwarder
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.ui.converters.TrackOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Forwards a guest's ssh agent to a Unix socket here; a new agent connection restarts the forwarder on the same socket path. */
internal class SshAgentSocketService : LifetimedService() {
  private var forwarder: SshAgentForwarder? = null

  @Synchronized
  fun initializeAndStartForwarder(connection: SshAgentConnection, lifetime: Lifetime): Job? {
    val previousForwarder = forwarder
    val newForwarder = SshAgentForwarder(lifetime, connection, previousForwarder?.socketPath)
    forwarder = newForwarder
    if (previousForwarder == null) {
      newForwarder.start()
      return null
    }
    previousForwarder.close()
    return serviceLifetime.coroutineScope.launch { SshAgentSocketServiceInitializeAndStartForwarderClosure(previousForwarder, newForwarder).invoke(this) }
  }

  companion object {
    /** The action timestamps of the session (the converters' own); present, so a restart waits for the previous forwarder. */
    @JvmStatic
    fun actionTimestamps(): Array<ActionTimestamp>? = TrackOptions.actionTimestamps()
  }
}
