/*
 * A callable that, when run, ends the lifetime of the forwarding server processes and then, on the
 * application's queue, unregisters whatever port the shared reference holds.
 */
package com.jetbrains.rdserver.screenForwarding

import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.GlobalPortForwardingManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.atomic.AtomicReference

internal class ScreenForwardingTargetEnvironmentRequestBasePrepareEnvironmentTargetEnvironmentClosure(
  private val forwardingServerProcessesLifetime: LifetimeDefinition,
  private val forwardedPort: AtomicReference<ForwardedPort?>
) : () -> Unit {


  /**
   * Terminates the forwarding server processes and later removes the forwarded port, if one was set.
   */
  fun invokeStop()
  {
    forwardingServerProcessesLifetime.terminate()
    // The reference is read only when this block runs, so a port stored after invokeStop returns
    // is still removed.
    application.invokeLater {
      val port = forwardedPort.get() ?: return@invokeLater
      GlobalPortForwardingManager.instance.removePort(port)
    }
  }

  /**
   * Calling the closure as a function is the same as calling invokeStop.
   */
  override fun invoke () {
    invokeStop();
  }

}
