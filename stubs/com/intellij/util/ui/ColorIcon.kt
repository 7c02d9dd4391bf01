// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** A square filled with [iconColor]. */
open class ColorIcon(size: Int, val iconColor: Color) : EmptyIcon(size, size) {
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
    g.color = iconColor
    g.fillRect(x, y, iconWidth, iconHeight)
  }
}
