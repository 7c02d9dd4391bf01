// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.icons

import com.intellij.ui.scale.ScaleContext
import com.intellij.ui.scale.ScaleType
import com.intellij.ui.scale.UserScaleContext
import java.awt.Component
import java.awt.Graphics
import java.lang.ref.Reference
import javax.swing.Icon

/** An image icon whose real icon is made when first drawn, and again when the scale changes. */
abstract class LazyImageIcon : Icon {
  protected val lock = Any()
  @Volatile protected var realIcon: Any? = null
  val scaleContext: UserScaleContext = ScaleContext.create()

  /** The icon held directly or through a reference; null once a reference is cleared. */
  protected fun unwrapIcon(icon: Any?): Icon? = when (icon) {
    is Icon -> icon
    is Reference<*> -> icon.get() as Icon?
    else -> null
  }

  /** Takes over [context]'s scales; true when that changed them. */
  protected fun updateScaleContext(context: UserScaleContext?): Boolean {
    if (context == null || context == scaleContext) return false
    for (type in ScaleType.entries) scaleContext.setScale(type.of(context.getScale(type)))
    return true
  }

  abstract fun getRealIcon(context: ScaleContext?): Icon
  abstract fun scale(scale: Float): Icon
  abstract fun getDarkIcon(isDark: Boolean): Icon
  abstract fun copy(): Icon

  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = getRealIcon(null).paintIcon(c, g, x, y)
  override fun getIconWidth() = getRealIcon(null).iconWidth
  override fun getIconHeight() = getRealIcon(null).iconHeight
}

/** An icon whose parts a replacer can swap. */
interface ReplaceableIcon {
  fun replaceBy(replacer: IconReplacer): Icon
}

interface IconReplacer {
  fun replaceIcon(icon: Icon?): Icon?
}
