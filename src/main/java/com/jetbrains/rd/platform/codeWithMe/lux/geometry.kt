/*
 * Pairs of extension functions copy fields one-to-one between AWT values and protocol values, in
 * both directions. Each call constructs a new object from the fields it reads.
 */
@file:JvmName("LuxGeometry")
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxDimension
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRect
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle

/** AWT geometry and cursors as the protocol carries them, and back. */
fun Dimension.toLx(): LxDimension = LxDimension(width, height)
fun LxDimension.fromLx(): Dimension = Dimension(width, height)
fun Point.toLx(): LxPoint = LxPoint(x, y)
fun LxPoint.fromLx(): Point = Point(x, y)
fun LxRect.fromLx(): Rectangle = Rectangle(x, y, width, height)
/**
 * The cursor's type number goes to AWT's predefined-cursor lookup, which throws
 * IllegalArgumentException for a type outside its predefined range.
 */
fun LxCursor.fromLx(): Cursor = Cursor.getPredefinedCursor(type)
