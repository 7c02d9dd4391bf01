// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project

abstract class AbstractTreeNode<T : Any>(val project: Project, val value: T) {
  abstract fun getChildren(): Collection<AbstractTreeNode<*>>
}

abstract class PresentableNodeDescriptor<E> {
  class ColoredFragment(val text: String)
}
