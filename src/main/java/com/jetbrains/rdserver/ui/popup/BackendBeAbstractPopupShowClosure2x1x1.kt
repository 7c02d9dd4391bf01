/*
 * When run, terminates the lifetime, cancels the popup, then runs its content provider's final
 * runnable if one is set.
 */
package com.jetbrains.rdserver.ui.popup

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

internal class BackendBeAbstractPopupShowClosure2x1x1(
  private val lifetime: LifetimeDefinition,
  private val popup: BackendBeAbstractPopup
) : () -> Unit {
  override fun invoke() {
    lifetime.terminate()
    popup.cancel()
    popup.getPopupContentProvider().finalRunnable?.run()
  }
}
