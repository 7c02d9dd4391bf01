// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.treeStructure.treetable

import javax.swing.JTable

open class TreeTable : JTable()
