package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.FileEditorComposite
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.impl.FileEditorOpenOptions
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.async
import kotlinx.coroutines.Deferred

/** The files a guest has open, and the one it selected. */
class GuestFileEditorManager(private val session: ClientProjectSession) : LifetimedService(), ClientFileEditorManager {
  private val composites = LinkedHashMap<VirtualFile, FileEditorComposite>()
  private var selected: VirtualFile? = null

  override fun getSelectedFile(): VirtualFile? = selected

  @Synchronized
  override fun getAllFiles(): List<VirtualFile> = composites.keys.toList()

  fun openFileAsync(file: VirtualFile, options: FileEditorOpenOptions, providers: List<FileEditorProvider>): Deferred<FileEditorComposite> =
    serviceLifetime.coroutineScope.async { GuestFileEditorManagerOpenFileAsyncClosure3(this@GuestFileEditorManager, file, options, session.project, providers).invoke(this) }

  /** Opens [file] with the editors of the providers that accept it (or reuses the open ones) and selects it. */
  @Synchronized
  fun doOpenInEdt(file: VirtualFile, options: FileEditorOpenOptions, project: Project, providers: List<FileEditorProvider>): FileEditorComposite {
    val composite = composites[file]?.takeIf { options.reuseOpen }
                    ?: FileEditorComposite(file, providers.filter { it.accept(project, file) }.map { it.createEditor(project, file) })
    composites[file] = composite
    selected = file
    return composite
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientFileEditorManager = session.getService(GuestFileEditorManager::class.java)!!
  }
}
