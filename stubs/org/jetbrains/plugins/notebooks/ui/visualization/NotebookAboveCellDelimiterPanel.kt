// Stand-in for the notebooks plug-in: written from the callers in this project.
package org.jetbrains.plugins.notebooks.ui.visualization

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import javax.swing.JPanel

/** The strip above a notebook cell, with the cell's actions. */
class NotebookAboveCellDelimiterPanel(val editor: Editor, val project: Project, val actions: List<AnAction>, val isCodeCell: Boolean) : JPanel()
