// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.icons


import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** Icons side by side. */
open class RowIcon(vararg icons: Icon?) : BaseIcon(icons.sumOf { it?.iconWidth ?: 0 }, icons.maxOfOrNull { it?.iconHeight ?: 0 } ?: 0) {
  val allIcons: List<Icon?> = icons.toList()
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = paintRow(allIcons, c, g, x, y)
}
