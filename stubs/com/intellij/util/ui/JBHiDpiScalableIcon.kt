// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui
import com.intellij.ui.icons.BaseIcon

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** An icon drawn at a scale of its own. */
class JBHiDpiScalableIcon(val icon: Icon, val scale: Float) : BaseIcon((icon.iconWidth * scale).toInt(), (icon.iconHeight * scale).toInt())
