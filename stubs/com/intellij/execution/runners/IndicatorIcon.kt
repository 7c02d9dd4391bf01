// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.runners
import com.intellij.ui.icons.BaseIcon
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** An icon with a coloured dot that tells a run is going on. */
class IndicatorIcon(val baseIcon: Icon, val color: Color) : BaseIcon(baseIcon.iconWidth, baseIcon.iconHeight)
