// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import com.intellij.ui.scale.ScaleContext
import java.awt.Image
import java.awt.image.BufferedImage

object ImageUtil {
  @JvmStatic fun createImage(width: Int, height: Int, type: Int): BufferedImage = BufferedImage(width, height, type)

  /** The image as drawn at the context's scale; images are drawn as they are here. */
  @JvmStatic fun ensureHiDPI(image: Image, context: ScaleContext): Image = image
}
