// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode

/** A dialog choosing some of [elements]: a tree of them. */
open class MemberChooser<T>(val elements: Array<T>, project: Project?) : DialogWrapper(project) {
  val tree = JTree(DefaultMutableTreeNode().apply { elements.forEach { add(DefaultMutableTreeNode(it)) } }).apply { isRootVisible = false }
  init { init() }
  override fun createCenterPanel(): JComponent = tree
}
