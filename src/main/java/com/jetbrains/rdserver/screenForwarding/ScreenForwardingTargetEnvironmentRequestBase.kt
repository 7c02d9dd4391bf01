package com.jetbrains.rdserver.screenForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.GlobalPortForwardingManager
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.atomic.AtomicReference

/** An environment whose screen server is forwarded to the clients: its port is forwarded while the server runs. */
open class ScreenForwardingTargetEnvironmentRequestBase(private val parentLifetime: Lifetime) {
  /** Starts forwarding [port] and returns what stops the server processes and the forwarding. */
  fun prepareEnvironment(port: ForwardedPort): () -> Unit {
    // The nested lifetime ends when the returned closure terminates it or when the parent ends.
    val forwardingServerProcessesLifetime = parentLifetime.createNested()
    val forwardedPort = AtomicReference<ForwardedPort?>(port)
    // The port is forwarded from this call onward. The returned closure receives the nested
    // lifetime and the port holder.
    GlobalPortForwardingManager.instance.addPort(port)
    return ScreenForwardingTargetEnvironmentRequestBasePrepareEnvironmentTargetEnvironmentClosure(forwardingServerProcessesLifetime, forwardedPort)
  }
}
