/*
 * Mirrors the notebook editor mode to remote clients and lets those clients ask for edit mode. On
 * construction it subscribes to each remote session's activateEditorMode signal. On each mode
 * change it publishes an edit-mode flag and toggles global speculative execution in every remote
 * session.
 */
package com.intellij.cwm.plugin.notebooks

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.sessions
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdSwitchGlobalSpeculativeExecution
import com.jetbrains.rd.ide.model.notebooksModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.requests.engine
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NotebookEditorMode
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NotebookEditorModeListener
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.setMode

internal class BackendNotebookEditorModeListener : NotebookEditorModeListener {
  init {
    // Only sessions that exist when the listener is constructed are subscribed, and
    // Lifetime.Eternal means these subscriptions are never terminated.
    application.sessions(ClientKind.REMOTE).forEach {
      it.protocol.notebooksModel.activateEditorMode.advise(Lifetime.Eternal) { setMode(NotebookEditorMode.EDIT) }
    }
  }

  override fun onModeChange(mode: NotebookEditorMode) {
    application.sessions(ClientKind.REMOTE).forEach {
      val isEditMode = mode == NotebookEditorMode.EDIT
      it.protocol.notebooksModel.editorMode.set(isEditMode)
      // use closes the accumulating session once the feature is pushed, even if pushing throws.
      it.engine.openAccumulatingSession(true, "Switch speculative execution").use { session ->
        session.session.changeScope.pushFeature(RdSwitchGlobalSpeculativeExecution(isEditMode))
      }
    }
  }
}
