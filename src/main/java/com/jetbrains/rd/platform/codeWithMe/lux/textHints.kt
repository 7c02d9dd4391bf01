/*
 * Maps text rendering hints between AWT's RenderingHints values and the protocol's forms, in both
 * directions. Anti-aliasing is carried as a four-value enum, and fractional metrics as a boolean.
 */
@file:JvmName("LuxTextHints")
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.LxTextAntiAliasing
import java.awt.RenderingHints

/** An AWT text anti-aliasing hint as the protocol carries it. */
fun textAntiAliasingHintToLx(hint: Any?): LxTextAntiAliasing = when (hint) {
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON -> LxTextAntiAliasing.On
  RenderingHints.VALUE_TEXT_ANTIALIAS_GASP -> LxTextAntiAliasing.Gasp
  // All four LCD subpixel orders collapse to Lcd. Anything not matched, including null and the
  // default hint, becomes Off.
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR -> LxTextAntiAliasing.Lcd
  else -> LxTextAntiAliasing.Off
}

/** The protocol's anti-aliasing as an AWT hint. */
fun toAwtHint(antiAliasing: LxTextAntiAliasing): Any = when (antiAliasing) {
  LxTextAntiAliasing.On -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  LxTextAntiAliasing.Gasp -> RenderingHints.VALUE_TEXT_ANTIALIAS_GASP
  // Lcd always comes back as horizontal RGB, so an HBGR or vertical hint does not survive a round
  // trip.
  LxTextAntiAliasing.Lcd -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
  LxTextAntiAliasing.Off -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
}

/**
 * Only the explicit ON value counts; OFF, DEFAULT and null all give false.
 */
fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun fractionalMetricsAwtHint(enabled: Boolean): Any =
  if (enabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
