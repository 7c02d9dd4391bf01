// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.icons

import com.intellij.ui.scale.ScaleContext
import com.intellij.util.ui.EmptyIcon
import com.intellij.util.ui.JBImageIcon
import java.awt.Component
import java.awt.Graphics
import java.awt.Image
import java.io.IOException
import java.io.InputStream
import javax.imageio.ImageIO
import javax.swing.Icon

/** The icon that stands for one not loaded. */
val EMPTY_ICON: Icon = EmptyIcon(0, 0)

/** An icon loaded from an image of the class path, by its path there. */
open class CachedImageIcon(val originalPath: String, private val isDark: Boolean = false) : Icon {
  private val loaded: Icon by lazy {
    val stream = CachedImageIcon::class.java.classLoader.getResourceAsStream(originalPath.removePrefix("/"))
    stream?.use { runCatching { JBImageIcon(loadImageFromStream(it, originalPath, 1f, isDark, originalPath.endsWith(".svg"))) }.getOrNull() } ?: EMPTY_ICON
  }

  fun getRealIcon(): Icon = loaded
  fun scale(scale: Float): Icon = if (scale == 1f) this else JBImageIcon((loaded as? JBImageIcon)?.image?.getScaledInstance(
    (iconWidth * scale).toInt().coerceAtLeast(1), (iconHeight * scale).toInt().coerceAtLeast(1), Image.SCALE_SMOOTH) ?: return this)
  fun getDarkIcon(isDark: Boolean): CachedImageIcon = CachedImageIcon(originalPath, isDark)
  fun getMenuBarIcon(isDark: Boolean): Icon = getDarkIcon(isDark)

  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = loaded.paintIcon(c, g, x, y)
  override fun getIconWidth() = loaded.iconWidth
  override fun getIconHeight() = loaded.iconHeight
  override fun toString() = "CachedImageIcon($originalPath)"
}

/** One variant of an image to look for: its path from the base path and extension, its scale and darkness. */
class ImageDescriptor(val pathTransform: (String, String) -> String, val scale: Float, val isDark: Boolean, val isSvg: Boolean)

/** The variants to try for [path], best first: dark before plain when [isDark], the @2x image first at a scale of 1.5 or more. */
fun getImageDescriptors(path: String, isDark: Boolean, context: ScaleContext): List<ImageDescriptor> {
  val isSvg = path.endsWith(".svg") || !path.contains('.')
  val scales = if (context.totalScale >= 1.5f) listOf(2f, 1f) else listOf(1f, 2f)
  val darkness = if (isDark) listOf(true, false) else listOf(false)
  return darkness.flatMap { dark ->
    scales.map { scale ->
      val suffix = (if (scale == 2f) "@2x" else "") + (if (dark) "_dark" else "")
      ImageDescriptor({ base, ext -> "$base$suffix.$ext" }, scale, dark, isSvg)
    }
  }
}

/** Reads a raster image; there is no SVG renderer here, so an SVG image is an IOException. */
fun loadImageFromStream(stream: InputStream, path: String, scale: Float, isDark: Boolean, isSvg: Boolean): Image {
  // Unlike the platform, which renders SVG, this stub refuses it, so an SVG icon comes out as the
  // zero-sized EMPTY_ICON.
  if (isSvg) throw IOException("No SVG renderer for $path")
  return ImageIO.read(stream) ?: throw IOException("Unreadable image $path")
}
