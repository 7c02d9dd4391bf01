// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.platform.colors

import com.jetbrains.rd.ide.model.RdColor
import java.awt.Color

fun RdColor.toColor(): Color = Color(rgba, true)
