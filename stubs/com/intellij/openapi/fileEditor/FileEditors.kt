// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface FileEditorProvider {
  fun accept(project: Project, file: VirtualFile): Boolean
  fun createEditor(project: Project, file: VirtualFile): FileEditor
  val editorTypeId: String get() = ""
  val policy: FileEditorPolicy get() = FileEditorPolicy.NONE
}

/** The editors open on one file, with the providers that made them. */
class FileEditorComposite(val file: VirtualFile, val allEditors: List<FileEditor>, val allProviders: List<FileEditorProvider> = emptyList())

/** The providers of editors for a file: the descriptor's that accept it, then the host's text editor. */
class FileEditorProviderManager {
  /**
   * The text editor is always added, even under HIDE_DEFAULT_EDITOR, unlike the platform.
   */
  fun getProviderList(project: Project, file: VirtualFile): List<FileEditorProvider> =
    ExtensionPointName<FileEditorProvider>("com.intellij.fileEditorProvider").extensionList.filter { it.accept(project, file) } + TextEditorProvider.getInstance()

  companion object {
    private val instance = FileEditorProviderManager()

    @JvmStatic fun getInstance() = instance
  }
}

/** The file editors of one client. */
interface ClientFileEditorManager {
  fun getSelectedFile(): VirtualFile?
  fun getAllFiles(): List<VirtualFile>
}
