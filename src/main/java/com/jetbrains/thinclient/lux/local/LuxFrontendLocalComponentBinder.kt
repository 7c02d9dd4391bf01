package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Component

/** Makes the client's component for a kind of local component inside a backend-rendered panel. */
interface LuxFrontendLocalComponentBinder {
  /**
   * Only components accepted here are passed to bind.
   */
  fun accept(localComponent: LxLocalComponent): Boolean

  fun bind(lifetime: Lifetime, localComponent: LxLocalComponent, panel: LuxFrontendPanel): Component

  companion object {
    /**
     * Binders register under this extension point.
     */
    @JvmField val EP_NAME: ExtensionPointName<LuxFrontendLocalComponentBinder> = ExtensionPointName("com.jetbrains.remoteDev.luxFrontendLocalComponentBinder")
  }
}
