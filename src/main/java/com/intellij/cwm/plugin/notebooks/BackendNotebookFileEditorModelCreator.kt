/*
 * Builds the remote editor model for .ipynb files. accept selects files by extension alone.
 * createModel then packs three things into a NotebookFileEditorModel: the provider's type id and
 * policy, the editor's component converted to a Be model, and an id for the bound text editor.
 */
package com.intellij.cwm.plugin.notebooks

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.fileEditors.toModel
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.ide.model.FileEditorProviderModel
import com.jetbrains.rd.ide.model.NotebookFileEditorModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.fileEditors.BackendFileEditorModelCreator
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

internal class BackendNotebookFileEditorModelCreator : BackendFileEditorModelCreator {
  override fun accept(session: ClientProjectSession, file: VirtualFile, provider: FileEditorProvider): Boolean {
    // The comparison is case-sensitive, so x.IPYNB is rejected, as is a file with no extension;
    // the session and provider are not consulted.
    return file.extension == "ipynb"
  }

  override fun createModel(session: ClientProjectSession, lifetime: Lifetime, editorWithProvider: FileEditorWithProvider): FileEditorModel {
    val provider = editorWithProvider.provider
    val providerModel = FileEditorProviderModel(provider.editorTypeId, provider.policy.toModel())
    // Throws ClassCastException if the notebook editor is not a TextEditor.
    val editor = editorWithProvider.fileEditor as TextEditor
    val component = editor.component.toBeModel(TrackOptions(session.appSession), lifetime)
    val editorId = BackendEditorHost.getInstance(session.appSession).bindEditor(editor.editor)
    return NotebookFileEditorModel(editorId, component, providerModel)
  }
}
