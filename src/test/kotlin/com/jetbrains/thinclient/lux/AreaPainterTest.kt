package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.service
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.service.LuxHighlighterService
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.image.BufferedImage
import javax.swing.JPanel

class AreaPainterTest {
  @Test
  fun `TC-6 the overlay fills backend controls and Lux panels each in its own colour, a Lux panel cut out of its backend parent`() {
    Registry.get(LuxHighlighterService.BE_CONTROL_OVERLAY_COLOR_KEY).setValue("255,0,0")
    Registry.get(LuxHighlighterService.BE_CONTROL_OVERLAY_OPACITY_KEY).setValue("255")
    Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_COLOR_KEY).setValue("0,0,255")
    Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_OPACITY_KEY).setValue("255")
    val root = JPanel(null).apply { setBounds(0, 0, 100, 100) }
    val be = BeControlsAccessibleJPanel(null).apply { setBounds(0, 0, 50, 100) }
    val luxInBe = LuxFrontendPanel(2).apply { setBounds(10, 10, 20, 20) }
    be.add(luxInBe)
    root.add(be)
    root.add(LuxFrontendPanel(1).apply { setBounds(50, 0, 50, 100) })

    val image = BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)
    service<LuxHighlighterService>().paintAreas(root, image.createGraphics())
    assertEquals(Color.RED.rgb, image.getRGB(5, 50))
    assertEquals(Color.BLUE.rgb, image.getRGB(75, 50))
    assertEquals(Color.BLUE.rgb, image.getRGB(20, 20))
  }
}
