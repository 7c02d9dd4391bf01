@file:JvmName("DisplayChanges")
package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Copy-on-write, so adding or removing during a run over the list does not disturb that run.
 */
private val displayChangeListeners = CopyOnWriteArrayList<() -> Unit>()

/**
 * Keeps [listener] while [lifetime] lives, for the window system to run on each change of the displays
 * (added, removed, rescaled). Nothing here tells of a display change, so no listener is run.
 */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  // Nothing is added if the lifetime already ended; removal runs when it ends.
  lifetime.bracketIfAlive({ displayChangeListeners += listener }, { displayChangeListeners -= listener })
}

@JvmName("addLifetimeDisplayChangeListener")
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) = addDisplayChangeListener(this, listener)
