// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

object UIUtil {
  /** Whether a dark theme is on; the stand-in's look is light. */
  @JvmStatic fun isUnderDarcula(): Boolean = false

  enum class FontSize { NORMAL, SMALL, MINI }

  @JvmStatic fun getCheckBoxTextHorizontalOffset(checkBox: javax.swing.JCheckBox): Int = 0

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
}
