// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui
import com.intellij.ui.icons.BaseIcon
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** An icon with a badge of [color]. */
class BadgeIcon(val icon: Icon, val color: Color) : BaseIcon(icon.iconWidth, icon.iconHeight)
