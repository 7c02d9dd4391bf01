// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.treeStructure

open class Tree : javax.swing.JTree()
