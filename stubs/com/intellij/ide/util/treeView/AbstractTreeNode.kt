// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project

/** A node of a project tree, showing a value. */
abstract class AbstractTreeNode<T>(val project: Project?, val value: T) {
  abstract fun getChildren(): Collection<AbstractTreeNode<*>>
}

abstract class PresentableNodeDescriptor<E> {
  class ColoredFragment(val text: String)
}
