// Stand-in for the host platform: written from the callers in this project.
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

object AllIcons {
  private class Named(val name: String) : Icon {
    override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
    override fun toString() = name
  }

  object CodeWithMe {
    @JvmField val CwmShared: Icon = Named("codeWithMe/cwmShared")
  }
}
