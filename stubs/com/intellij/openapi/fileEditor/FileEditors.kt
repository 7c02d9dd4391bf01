// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface FileEditorProvider {
  fun accept(project: Project, file: VirtualFile): Boolean
  fun createEditor(project: Project, file: VirtualFile): FileEditor
  val editorTypeId: String get() = ""
  val policy: FileEditorPolicy get() = FileEditorPolicy.NONE
}

/** The editors open on one file. */
class FileEditorComposite(val file: VirtualFile, val allEditors: List<FileEditor>)

/** The file editors of one client. */
interface ClientFileEditorManager {
  fun getSelectedFile(): VirtualFile?
  fun getAllFiles(): List<VirtualFile>
}
