// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide
import com.intellij.ui.icons.BaseIcon

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
/** A file icon marked as belonging to the project. */
class ProjectFileIcon(val icon: Icon) : BaseIcon(icon.iconWidth, icon.iconHeight)
