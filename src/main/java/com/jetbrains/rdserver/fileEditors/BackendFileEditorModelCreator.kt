/*
 * The extension point contract used by GuestFileEditorManager. It asks each registered creator, in
 * extension list order, whether it accepts a session, file and provider. The first creator that
 * accepts builds the FileEditorModel.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** Makes the model a client shows for a file editor of the files it accepts. */
interface BackendFileEditorModelCreator {
  fun accept(session: ClientProjectSession, file: VirtualFile, provider: FileEditorProvider): Boolean

  /**
   * Called only after accept returned true; it gets the guest manager's service lifetime.
   */
  fun createModel(session: ClientProjectSession, lifetime: Lifetime, editorWithProvider: FileEditorWithProvider): FileEditorModel

  companion object {
    /**
     * JvmField exposes EP_NAME to Java as a static field.
     */
    @JvmField
    val EP_NAME = ExtensionPointName<BackendFileEditorModelCreator>("com.jetbrains.remoteDev.backendFileEditorModelCreator")
  }
}
