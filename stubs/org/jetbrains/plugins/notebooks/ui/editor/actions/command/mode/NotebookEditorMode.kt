// Stand-in for the notebooks plug-in: written from the callers in this project.
@file:JvmName("NotebookEditorModeKt")
package org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode

import com.intellij.util.application
import com.intellij.util.messages.Topic

enum class NotebookEditorMode { EDIT, COMMAND }

interface NotebookEditorModeListener {
  fun onModeChange(mode: NotebookEditorMode)

  companion object {
    @JvmField val TOPIC = Topic("notebook editor mode", NotebookEditorModeListener::class.java)
  }
}

/** Tells the application's listeners that the notebook editor's mode is now [mode]. */
fun setMode(mode: NotebookEditorMode) = application.messageBus.syncPublisher(NotebookEditorModeListener.TOPIC).onModeChange(mode)
