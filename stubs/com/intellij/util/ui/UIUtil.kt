// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Font
import javax.swing.SwingUtilities

object UIUtil {
  /** Whether a dark theme is on; the stand-in's look is light. */
  @JvmStatic fun isUnderDarcula(): Boolean = false

  /** Walks a component tree. */
  class ComponentTraverser(private val root: Component) {
    fun preOrderDfsTraversal(): JBIterable<Component> = JBIterable(sequence {
      val stack = ArrayDeque(listOf(root))
      while (stack.isNotEmpty()) {
        val c = stack.removeLast()
        yield(c)
        if (c is Container) c.components.reversed().forEach { stack.addLast(it) }
      }
    })
  }

  @JvmStatic fun uiTraverser(root: Component): ComponentTraverser = ComponentTraverser(root)

  @JvmStatic fun layoutRecursively(component: Component) {
    if (component is Container) {
      component.doLayout()
      component.components.forEach(::layoutRecursively)
    }
  }

  @JvmStatic fun toAlpha(color: Color, alpha: Int): Color = Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))

  @JvmStatic fun invokeAndWaitIfNeeded(runnable: Runnable) =
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)

  @JvmStatic fun invokeLaterIfNeeded(runnable: Runnable) =
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)

  @JvmStatic fun setCursor(component: Component, cursor: Cursor?) { component.cursor = cursor }

  @JvmStatic fun getFontWithFallback(font: Font): Font = font
}
