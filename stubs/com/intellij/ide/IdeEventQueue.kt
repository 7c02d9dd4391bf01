// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide

import java.awt.AWTEvent
import java.awt.Component

/** The IDE's event queue: hands an event to the component it is meant for. */
class IdeEventQueue private constructor() {
  fun dispatchEvent(event: AWTEvent) {
    (event.source as? Component)?.dispatchEvent(event)
  }

  companion object {
    private val instance = IdeEventQueue()
    @JvmStatic fun getInstance(): IdeEventQueue = instance
  }
}
