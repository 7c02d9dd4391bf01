package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.awt.Component
import java.beans.PropertyChangeListener

object ComponentPropertiesTrackerUtil {
  /** Tells [handler] each new value of the component's property [name] while [lifetime] lives; an untracked conversion is told none. */
  fun trackComponentNamedProperty(component: Component, name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    // Without child tracking no listener is added, so the handler never runs.
    if (!trackOptions.trackChildren) return
    val listener = PropertyChangeListener { handler(it.newValue) }
    // The listener is added only if the lifetime is still alive, and it is removed when the
    // lifetime ends, so it never outlives it.
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
