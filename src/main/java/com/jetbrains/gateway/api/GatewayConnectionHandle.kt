package com.jetbrains.gateway.api

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import javax.swing.JComponent
import javax.swing.JPanel
import org.jetbrains.annotations.ApiStatus

/**
 * Represents a handle to a connection in the Remote Development tab.
 *
 * @property lifetime The lifetime of the connection, nested in the lifetime passed to the constructor.
 * @property title The title of the welcome screen entry for this connection.
 */
abstract class GatewayConnectionHandle(lifetime: Lifetime) {
  /**
   * Nested, so terminating the outer lifetime also ends this handle, while terminate() ends only
   * this handle.
   */
  private val lifetimeDef = lifetime.createNested()
  val lifetime: Lifetime = lifetimeDef.lifetime

  /**
   * The title of the welcome screen entry for this connection.
   */
  @get:NlsSafe
  abstract val title: String

  /**
   * Whether the gateway window should be hidden while the remote dev IDE starts up.
   */
  abstract fun hideToTrayOnStart(): Boolean

  /**
   * The default provider uses title and the deprecated createComponent(). The lifetime argument is
   * not read here.
   */
  open fun customComponentProvider(lifetime: Lifetime) : CustomConnectionFrameComponentProvider = DefaultCustomConnectionFrameComponentProvider(title) { createComponent() ?: JPanel() }

  /**
   * @return a component for the default connection frame; when null, an empty panel is used
   */
  @ApiStatus.ScheduledForRemoval
  @Deprecated("Implement customComponentProvider instead to provide better UI/UX without default controls")
  open fun createComponent(): JComponent? {
    return null
  }

  /**
   * Terminates the lifetime of this handle and everything attached to it.
   */
  fun terminate() {
    // Anything attached to lifetime is terminated with it.
    lifetimeDef.terminate()
  }

  /**
   * @return the customized connection frame, or null to use the default one
   */
  open fun customConnectionFrame(): Disposable? = null
}
