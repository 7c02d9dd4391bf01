/*
 * A popup that cannot appear on screen: beforeShow reports false and the positioned show overload
 * does nothing.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ui.popup.AbstractPopup
import java.awt.Component

class BackendFakeAbstractPopup : AbstractPopup() {
  protected override fun beforeShow(): Boolean {
    return false
  }

  override fun show(owner: Component, aScreenX: Int, aScreenY: Int, considerForcedXY: Boolean) {
    // Intentionally does nothing.
  }
}
