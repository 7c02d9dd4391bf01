package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Component

/** Keeps the client's local components (drawn by the client over a Lux window) where their backend components are. */
class LuxBackendLocalBindingManager {
  /** The local components of one Lux window. */
  class LocalComponentsListener(val adapter: LuxComponentAdapter) {
    /** Follows [hostComponent]'s bounds into [model] while [lifetime] lives. */
    fun attachHostComponentToModel(hostComponent: Component, model: LxLocalComponent, lifetime: Lifetime) {
      // One listener instance is given to both closures, so the one attached is the one detached.
      val boundsListener = LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelBoundsListenerClosure(this, hostComponent, model)
      // The first closure runs only if [lifetime] is still alive, and the second when it ends; a
      // lifetime that has already ended runs neither.
      lifetime.bracketIfAlive(
        LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelClosure(hostComponent, boundsListener, this, model),
        LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelClosure2(hostComponent, boundsListener))
    }

    /**
     * Runs the update at once on the caller's thread, outside any lifetime.
     */
    fun updateBounds(hostComponent: Component, model: LxLocalComponent) =
      LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelUpdateBoundsClosure(hostComponent, this, model).invoke()
  }

  /**
   * Takes no window or component, so every manager gets the same answer.
   */
  companion object {
    /** Whether the first bounds were already sent (the flag the bounds update marks). */
    @JvmStatic
    fun isFlagSet(): Boolean = ActionTimestamp.isFlagMarked("bj90fb")
  }
}
