// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.table

import javax.swing.JTable

open class JBTable : JTable()
