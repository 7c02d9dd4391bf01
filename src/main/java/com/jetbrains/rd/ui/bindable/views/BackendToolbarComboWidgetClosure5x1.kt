package com.jetbrains.rd.ui.bindable.views

import java.awt.event.ActionListener
import java.util.concurrent.atomic.AtomicReference

/** Removes press listeners while [diff] is below zero, one per listener, counting up to zero. */
internal class BackendToolbarComboWidgetClosure5x1(private val diff: AtomicReference<Int?>) : (ActionListener) -> Boolean {
  override fun invoke(listener: ActionListener): Boolean {
    // A null count removes nothing. Example: -2 removes two listeners, then the count stops at 0.
    val left = diff.get() ?: return false
    if (left >= 0) return false
    diff.set(left + 1)
    return true
  }
}
