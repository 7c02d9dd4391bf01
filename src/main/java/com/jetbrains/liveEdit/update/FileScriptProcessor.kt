package com.jetbrains.liveEdit.update

import com.intellij.javascript.debugger.JSCachingFileFinder
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.debugger.Script

/** Visits the scripts of an application and acts on those loaded from one file. */
abstract class FileScriptProcessor(private val finder: JSCachingFileFinder, private val project: Project) {
  /**
   * Null until reset, and while null every script is passed over.
   */
  private var file: VirtualFile? = null

  fun reset(file: VirtualFile) {
    this.file = file
  }

  /** Returns false to stop the visit. */
  fun process(script: Script): Boolean = file == null || finder.findFile(script.url, project) != file || processScript(script)

  protected abstract fun processScript(script: Script): Boolean
}
