/*
 * A suspend function over a CoroutineScope that, when invoked, may first call waitFor on the
 * previous SSH agent forwarder and then starts the new one.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentForwarder
import kotlinx.coroutines.CoroutineScope

internal class SshAgentSocketServiceInitializeAndStartForwarderClosure(private val previousForwarder: SshAgentForwarder,
                                                                       private val newForwarder: SshAgentForwarder) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Waits for the previous forwarder only when action timestamps are available
    if (SshAgentSocketService.actionTimestamps() != null) {
      previousForwarder.waitFor(1000)
    }
    // Runs in both branches, after any wait on the previous forwarder has returned.
    newForwarder.start()
  }
}
