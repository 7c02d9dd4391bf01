// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui
import com.intellij.ui.icons.BaseIcon
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** A participant's initials on a circle of their colour. */
class AvatarIcon(val text: String, val color: Color, size: Int = 16) : BaseIcon(size, size)
