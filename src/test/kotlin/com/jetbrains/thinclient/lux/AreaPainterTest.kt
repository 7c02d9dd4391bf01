/*
 * Tests the overlay that paints backend-control and Lux panels in the colours and opacities set in
 * the registry. The first test paints a hand-built panel tree straight into an image and samples
 * pixels. The second lets the session create a client panel from the backend's Lux model and
 * paints it with the overlay off and then on. Registry settings are set at the start of each test,
 * and the overlay switch is reset in finally.
 */
package com.jetbrains.thinclient.lux

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.luxModel
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.service.LuxHighlighterService
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.image.BufferedImage
import java.nio.file.Path
import javax.swing.JPanel

class AreaPainterTest {
  @Test
  fun `TC-6 the overlay fills backend controls and Lux panels each in its own colour, a Lux panel cut out of its backend parent`() {
    // Backend controls get red and Lux panels blue, each at opacity 255 so the sampled pixels
    // match the colours exactly.
    Registry.get(LuxHighlighterService.BE_CONTROL_OVERLAY_COLOR_KEY).setValue("255,0,0")
    Registry.get(LuxHighlighterService.BE_CONTROL_OVERLAY_OPACITY_KEY).setValue("255")
    Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_COLOR_KEY).setValue("0,0,255")
    Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_OPACITY_KEY).setValue("255")
    // Root is 100 × 100. The backend panel covers the left half and holds a 20 × 20 Lux panel at
    // 10,10. A second Lux panel covers the right half.
    val root = JPanel(null).apply { setBounds(0, 0, 100, 100) }
    val be = BeControlsAccessibleJPanel(null).apply { setBounds(0, 0, 50, 100) }
    val luxInBe = LuxFrontendPanel(2).apply { setBounds(10, 10, 20, 20) }
    be.add(luxInBe)
    root.add(be)
    root.add(LuxFrontendPanel(1).apply { setBounds(50, 0, 50, 100) })

    val image = BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)
    service<LuxHighlighterService>().paintAreas(root, image.createGraphics())
    // 5,50 lies only in the backend panel, 75,50 in the right Lux panel, and 20,20 in the nested
    // Lux panel, which must show blue over its red parent.
    assertEquals(Color.RED.rgb, image.getRGB(5, 50))
    assertEquals(Color.BLUE.rgb, image.getRGB(75, 50))
    assertEquals(Color.BLUE.rgb, image.getRGB(20, 20))
  }

  @Test
  fun `TC-6 each panel the backend sends gets a client panel (its adapter fails on load), and the overlay paints it when switched on`() {
    val session = SessionCommand.start(Main.start(Path.of("")))
    try {
      Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_COLOR_KEY).setValue("0,0,255")
      Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_OPACITY_KEY).setValue("255")
      // Adding panel 5 to the model makes the client service create a panel under the same key.
      session.protocol.luxModel.panels[5L] = LxPanel(LuxLayoutSource.Backend)
      val panel = session.client.getServiceIfCreated(LuxClientService::class.java)!!.panels[5L]!!.apply { setBounds(0, 0, 10, 10) }
      assertNull(panel.adapter)
      val image = BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB)
      panel.paint(image.createGraphics())
      // A new RGB image starts black, so with the overlay off painting leaves the sampled pixel
      // black.
      assertEquals(Color.BLACK.rgb, image.getRGB(5, 5))
      Registry.get(LuxHighlighterService.OVERLAY_KEY).setValue("true")
      panel.paint(image.createGraphics())
      // Once the overlay key is on, the same paint fills the panel blue.
      assertEquals(Color.BLUE.rgb, image.getRGB(5, 5))
    }
    finally {
      Registry.get(LuxHighlighterService.OVERLAY_KEY).setValue("false")
      session.lifetime.terminate()
    }
  }
}
