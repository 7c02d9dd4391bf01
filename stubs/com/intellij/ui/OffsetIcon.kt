// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui
import com.intellij.ui.icons.BaseIcon

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** An icon moved right by [offset]. */
class OffsetIcon(val offset: Int, val icon: Icon) : BaseIcon(offset + icon.iconWidth, icon.iconHeight) {
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = icon.paintIcon(c, g, x + offset, y)
}
