// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl

/** Keeps a value on a control under [key], made on first use. */
fun <T : Any> BeControl.extend(key: String, value: () -> T): T = getOrCreateExtension(key, Any::class, value) as T

@Suppress("UNCHECKED_CAST")
fun <T> BeControl.getExtended(key: String): T? = getOrCreateExtension(key, Any::class) { Unit }.takeIf { it != Unit } as T?

/** Set while a change made by this side is being applied, so the echo of it can be ignored. */
class UpdateFlag {
  var isUpdating: Boolean = false
}

fun ignoreOnReentrancy(flag: UpdateFlag, action: () -> Unit) {
  if (flag.isUpdating) return
  flag.isUpdating = true
  try { action() } finally { flag.isUpdating = false }
}
