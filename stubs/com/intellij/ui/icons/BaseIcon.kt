// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.icons

import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** An icon of a fixed size that paints nothing unless told to. */
abstract class BaseIcon(private val width: Int, private val height: Int) : Icon {
  override fun getIconWidth() = width
  override fun getIconHeight() = height
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {}
}

/** Paints [icons] side by side. */
fun paintRow(icons: List<Icon?>, c: Component?, g: Graphics, x: Int, y: Int) {
  var at = x
  for (icon in icons) { icon?.paintIcon(c, g, at, y); at += icon?.iconWidth ?: 0 }
}
