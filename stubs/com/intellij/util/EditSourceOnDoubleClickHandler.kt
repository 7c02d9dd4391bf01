// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util

import java.awt.event.MouseAdapter
import javax.swing.JTree

object EditSourceOnDoubleClickHandler {
  /** The double-click listener of a tree; the stand-in's opens nothing. */
  open class TreeMouseListener(private val tree: JTree) : MouseAdapter() {
    fun installOn(tree: JTree) = tree.addMouseListener(this)
  }
}
