// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.treeStructure

import javax.swing.JTree

open class Tree : JTree()
