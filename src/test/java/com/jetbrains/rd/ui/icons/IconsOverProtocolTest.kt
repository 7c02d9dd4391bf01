/*
 * Converts Swing icons to protocol icon models with toModel and back with fromModel, checking
 * layered, color, text and deferred icons. It also builds image icons from the bytes carried in
 * their sources. Plugin descriptors are loaded in the constructor, which runs before each test.
 */
package com.jetbrains.rd.ui.icons

import com.intellij.idea.PluginDescriptor
import com.intellij.ui.DeferredIcon
import com.intellij.ui.LayeredIcon
import com.intellij.ui.icons.TextIcon
import com.intellij.util.ui.ColorIcon
import com.intellij.util.ui.EmptyIcon
import com.jetbrains.rd.ide.model.ColorIconModel
import com.jetbrains.rd.ide.model.CompositionIconModel
import com.jetbrains.rd.ide.model.IconSource
import com.jetbrains.rd.ide.model.ImageIconModel
import com.jetbrains.rd.ui.icons.converters.ProtocolCachedImageIcon
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import javax.swing.Icon

class IconsOverProtocolTest {
  init { PluginDescriptor.load() }

  @Test
  fun `icons cross the protocol as models and come back as icons`() {
    val color = ColorIcon(12, Color.RED)
    // A LayeredIcon becomes a CompositionIconModel whose layers keep their order. The color is
    // carried as an RGBA int equal to Color.RED.rgb.
    val model = LayeredIcon(color, TextIcon("A")).toModel() as CompositionIconModel
    assertEquals(Color.RED.rgb, (model.layers[0] as ColorIconModel).color.rgba)
    val back = model.fromModel() as LayeredIcon
    assertEquals(Color.RED, (back.allLayers[0] as ColorIcon).iconColor)
    assertEquals("A", (back.allLayers[1] as TextIcon).text)

    val deferred = object : DeferredIcon, Icon by EmptyIcon(3, 3) { override val baseIcon = color }
    // A deferred icon is converted through its base icon, here the red color icon.
    assertTrue(deferred.toModel() is ColorIconModel)
  }

  @Test
  fun `an image icon is drawn from the bytes that came with it`() {
    val image = BufferedImage(5, 7, BufferedImage.TYPE_INT_ARGB).apply { setRGB(1, 1, Color.BLUE.rgb) }
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    // The first source carries no bytes. The icon is drawn from the source that does, so it keeps
    // the 5×7 size of the encoded PNG.
    val icon = ImageIconModel("icons/dot.png", listOf(IconSource("icons/dot@2x.png", null), IconSource("icons/dot.png", bytes))).fromModel()
    assertTrue(icon is ProtocolCachedImageIcon)
    assertEquals(5, icon.iconWidth)
    assertEquals(7, icon.iconHeight)
    val missing = ImageIconModel("icons/none.svg", emptyList()).fromModel() as ProtocolCachedImageIcon
    // With no sources at all, the real icon falls back to one of width 1.
    assertEquals(1, missing.getRealIcon(null).iconWidth)
  }
}
