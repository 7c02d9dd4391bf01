/*
 * Wraps one call to GuestFileEditorManager.doOpenInEdt as a suspend function value taking a
 * CoroutineScope, so the values fixed at construction are held until the coroutine runs and then
 * passed on together.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.FileEditorComposite
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.impl.FileEditorOpenOptions
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of `openFileAsync` that opens [file] through `doOpenInEdt`.
 */
internal class GuestFileEditorManagerOpenFileAsyncClosure3(
  val manager: GuestFileEditorManager,
  val file: VirtualFile,
  val options: FileEditorOpenOptions,
  val project: Project,
  val editorProviders: List<FileEditorProvider>,
) : suspend (CoroutineScope) -> FileEditorComposite {
  override suspend fun invoke(scope: CoroutineScope): FileEditorComposite {
    // Each constructor value is passed through unchanged, and whatever composite doOpenInEdt
    // returns becomes this coroutine's result.
    return manager.doOpenInEdt(file, options, project, editorProviders)
  }
}
