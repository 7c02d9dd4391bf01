@file:JvmName("LuxConversionsKt")
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxRect
import java.awt.Rectangle

/** A rectangle as the protocol carries it. */
fun Rectangle.toLx(): LxRect = LxRect(x, y, width, height)
