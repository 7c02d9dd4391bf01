package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Reports the client's font metrics to the backend that renders text for it. */
interface ThinClientFontMetricsReporterBase {
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /**
   * Gets the graphics context of the drawing whose text came out mis-sized.
   */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
