package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.codeWithMe.model.ReflectionLookup
import java.awt.KeyboardFocusManager
import java.awt.event.KeyEvent
import java.lang.reflect.InvocationTargetException

/**
 * Simulates pressing the Enter key on the tree component
 * by redispatching a KEY_PRESSED event to it.
 */
internal class BeJTreeClosure2(
  private val owner: BeJTree
) : (Unit) -> Unit {

  /**
   * Simulates an Enter key press on the tree component.
   *
   * @param unit Unit parameter (required by function interface, always Unit)
   */
  override fun invoke(unit: Unit) {
    // The event timestamp comes from a reflectively resolved static method
    val arguments = ReflectionLookup.packArgs()
    val timestampMethod = ReflectionLookup.resolveMethod(5591054034521374188L, 77448200342711L)
    val timestamp = try {
      timestampMethod.invoke(null, *arguments) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }

    // Create a press event
    val pressEvent = KeyEvent(owner.tree, KeyEvent.KEY_PRESSED, timestamp, 0, KeyEvent.VK_ENTER, '\r')

    KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(owner.tree, pressEvent)
  }
}
