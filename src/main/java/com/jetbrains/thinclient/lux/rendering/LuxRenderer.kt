/*
 * Keeps an ARGB bitmap sized to its panel and draws it at the panel's top-left corner, notifying
 * its listeners after each size check.
 */
package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList

/** Told when the renderer redraws its bitmap. */
interface LuxRendererListener {
  fun rendered(renderer: LuxRenderer)
}

/** Keeps a bitmap of what the backend drew into a panel and paints it. */
class LuxRenderer(private val lifetime: Lifetime, private val panel: LuxFrontendPanel, private val graphics: LxGraphics) {
  /**
   * Copy-on-write, so listeners can be added or removed while others are being notified.
   */
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()
  private var bitmap: BufferedImage? = null

  /**
   * Four bytes per ARGB pixel, so a 100x50 bitmap is 20000 bytes; before the first update the
   * value is 0.
   */
  val bitmapSizeInBytes: Long get() = bitmap?.let { it.width.toLong() * it.height * 4 } ?: 0

  fun updateRenderer() {
    // Sizes below 1 become 1, because BufferedImage rejects zero sizes; a 0x0 panel therefore gets
    // a 1x1 bitmap.
    val width = panel.width.coerceAtLeast(1)
    val height = panel.height.coerceAtLeast(1)
    // The bitmap is replaced only when the size changes, and a new bitmap starts fully
    // transparent.
    if (bitmap?.width != width || bitmap?.height != height) bitmap = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    listeners.forEach { it.rendered(this) }
  }

  fun draw(g: Graphics2D) {
    bitmap?.let { g.drawImage(it, 0, 0, null) }
  }
}
