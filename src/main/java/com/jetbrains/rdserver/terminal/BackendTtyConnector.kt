package com.jetbrains.rdserver.terminal

import com.jediterm.terminal.TtyConnector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property

/** A terminal's connector on the backend that can be shared with guests under a session id. */
class BackendTtyConnector(private val delegate: TtyConnector, parentLifetime: Lifetime) : TtyConnector by delegate {
  /**
   * Ends on close() or when the parent lifetime ends.
   */
  private val definition = LifetimeDefinition(parentLifetime)

  val lifetime: Lifetime get() = definition
  val shared = Property(false)

  /**
   * Volatile so threads other than the setter see the id.
   */
  @Volatile
  var sessionId: String? = null
    private set

  fun setSessionId(id: String) { sessionId = id }

  override fun close() {
    // Terminating first lets lifetime listeners, such as the host's unbind, run before the
    // delegate closes.
    definition.terminate()
    delegate.close()
  }
}
