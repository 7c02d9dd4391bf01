@file:JvmName("TextControlIdKt")
package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import java.util.concurrent.atomic.AtomicInteger

private val TEXT_CONTROL_ID = Key.create<String>("rdserver.textControlId")
/**
 * This counter is shared by all editors, so ids are unique in the process: editor-1, editor-2, and
 * so on.
 */
private val nextId = AtomicInteger()

/** The id under which the guest knows this editor; with [bind], an editor without one is given one. */
fun Editor.getTextControlId(bind: Boolean): String? {
  // Once given, an id stays with the editor and is never replaced.
  getUserData(TEXT_CONTROL_ID)?.let { return it }
  if (!bind) return null
  return "editor-${nextId.incrementAndGet()}".also { putUserData(TEXT_CONTROL_ID, it) }
}
