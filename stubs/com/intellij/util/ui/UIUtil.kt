// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Font
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.SwingUtilities
import javax.swing.UIManager

object UIUtil {
  /** Whether a dark theme is on; the stand-in's look is light. */
  @JvmStatic fun isUnderDarcula(): Boolean = false

  enum class FontSize { NORMAL, SMALL, MINI }

  /** Where a check box's text starts: its left inset, its icon (the look and feel's when it has none of its own) and the gap. */
  @JvmStatic fun getCheckBoxTextHorizontalOffset(checkBox: JCheckBox): Int =
    checkBox.insets.left + ((checkBox.icon ?: UIManager.getIcon("CheckBox.icon"))?.iconWidth ?: 0) + checkBox.iconTextGap

  @JvmStatic fun getLabelFont(size: FontSize): Font? {
    val font = UIManager.getFont("Label.font") ?: return null
    // SMALL and MINI come out the same here; the platform makes MINI smaller.
    return if (size == FontSize.NORMAL) font else font.deriveFont(font.size2D - 2)
  }

  @JvmStatic fun getLabelDisabledForeground(): Color = Color.GRAY

  @JvmStatic fun getInactiveTextColor(): Color = Color.GRAY

  private const val SHOWING = "UIUtil.markAsShowing"

  @JvmStatic fun invokeLaterIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }

  /**
   * Fixed colours here; the platform takes them from the current theme.
   */
  @JvmStatic fun getListSelectionBackground(focused: Boolean): Color =
    if (focused) Color(0x2675BF) else Color(0xD5D5D5)

  @JvmStatic fun markAsShowing(component: JComponent, value: Boolean) {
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
