// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Font
import javax.swing.SwingUtilities
import javax.swing.UIManager

object UIUtil {
  /** Whether a dark theme is on; the stand-in's look is light. */
  @JvmStatic fun isUnderDarcula(): Boolean = false

  enum class FontSize { NORMAL, SMALL, MINI }

  /** Where a check box's text starts: its left inset, its icon (the look and feel's when it has none of its own) and the gap. */
  @JvmStatic fun getCheckBoxTextHorizontalOffset(checkBox: javax.swing.JCheckBox): Int =
    checkBox.insets.left + ((checkBox.icon ?: UIManager.getIcon("CheckBox.icon"))?.iconWidth ?: 0) + checkBox.iconTextGap

  @JvmStatic fun getLabelFont(size: FontSize): java.awt.Font? {
    val font = javax.swing.UIManager.getFont("Label.font") ?: return null
    return if (size == FontSize.NORMAL) font else font.deriveFont(font.size2D - 2)
  }

  @JvmStatic fun getLabelDisabledForeground(): java.awt.Color = java.awt.Color.GRAY

  @JvmStatic fun getInactiveTextColor(): java.awt.Color = java.awt.Color.GRAY

  private const val SHOWING = "UIUtil.markAsShowing"

  @JvmStatic fun invokeLaterIfNeeded(runnable: Runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run() else javax.swing.SwingUtilities.invokeLater(runnable)
  }

  @JvmStatic fun getListSelectionBackground(focused: Boolean): java.awt.Color =
    if (focused) java.awt.Color(0x2675BF) else java.awt.Color(0xD5D5D5)

  @JvmStatic fun markAsShowing(component: javax.swing.JComponent, value: Boolean) {
    component.putClientProperty(SHOWING, if (value) true else null)
  }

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

  @JvmStatic fun setCursor(component: Component, cursor: Cursor?) { component.cursor = cursor }

  @JvmStatic fun getFontWithFallback(font: Font): Font = font
}
