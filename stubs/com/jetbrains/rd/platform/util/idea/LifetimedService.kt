// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A service with a lifetime that ends when the service is disposed. */
abstract class LifetimedService : Disposable {
  private val definition = LifetimeDefinition()
  val serviceLifetime get() = definition.lifetime

  override fun dispose() = definition.terminate()
}
