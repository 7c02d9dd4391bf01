// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui
import com.intellij.ui.icons.BaseIcon

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** Icons drawn one over another. */
open class LayeredIcon(vararg layers: Icon?) : BaseIcon(layers.maxOfOrNull { it?.iconWidth ?: 0 } ?: 0, layers.maxOfOrNull { it?.iconHeight ?: 0 } ?: 0) {
  val allLayers: List<Icon?> = layers.toList()
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = allLayers.forEach { it?.paintIcon(c, g, x, y) }
}
