// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.table

open class JBTable : javax.swing.JTable()
