// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A service whose lifetime ends when it is disposed. */
abstract class LifetimedService : Disposable {
  val serviceLifetime: LifetimeDefinition = LifetimeDefinition()

  override fun dispose() = serviceLifetime.terminate()
}
