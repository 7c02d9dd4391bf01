@file:JvmName("DisplayChanges")
package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

private val displayChangeListeners = CopyOnWriteArrayList<() -> Unit>()

/** Runs [listener] on each change of the displays (added, removed, rescaled) while the lifetime lives. */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  bracketIfAlive({ displayChangeListeners += listener }, { displayChangeListeners -= listener })
}
