// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util
import com.intellij.ui.icons.BaseIcon
import java.awt.Rectangle

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** The part [crop] of an icon. */
class CropIcon(val sourceIcon: Icon, val crop: Rectangle) : BaseIcon(crop.width, crop.height)
