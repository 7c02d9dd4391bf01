// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.KeyboardShortcut
import com.intellij.openapi.actionSystem.Shortcut
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

/** What a client needs to be let perform an action. */
sealed class AccessRequirements {
  object None : AccessRequirements()

  data class Listed(val permissions: Set<String>) : AccessRequirements()

  /** The access levels a guest must hold. */
  class Levels(override val levels: List<Any>) : AccessRequirements()

  open val levels: List<Any> get() = emptyList()

  companion object {
    @JvmStatic fun of(vararg levels: Any): AccessRequirements = Levels(levels.toList())
  }
}

private val Shortcut.singleKeyStroke get() = (this as? KeyboardShortcut)?.takeIf { it.secondKeyStroke == null }?.firstKeyStroke

/** A shift-letter shortcut: it types a capital letter. */
fun Shortcut.isUpperLetter(): Boolean {
  val stroke = singleKeyStroke ?: return false
  return stroke.keyCode in KeyEvent.VK_A..KeyEvent.VK_Z && stroke.modifiers and SHIFT != 0 && stroke.modifiers and SHIFT.inv() == 0
}

/** A bare letter shortcut: it types a letter. */
fun Shortcut.isSingleFirstLetter(): Boolean {
  val stroke = singleKeyStroke ?: return false
  return stroke.keyCode in KeyEvent.VK_A..KeyEvent.VK_Z && stroke.modifiers == 0
}

private const val SHIFT = InputEvent.SHIFT_DOWN_MASK or InputEvent.SHIFT_MASK
