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

/** Switches the notebook editor to [mode] and tells the application's listeners. */
fun setMode(mode: NotebookEditorMode) = application.messageBus.syncPublisher(NotebookEditorModeListener.TOPIC).onModeChange(mode)
