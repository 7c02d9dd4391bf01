/*
 * Matches changed files against the scripts a VM has loaded, resolving each script URL to a file
 * through the debug process's finder.
 */
package com.jetbrains.liveEdit.update

import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.Vm

/** Finds which changed files the application runs as scripts. */
object EffectiveFileScriptProcessor {
  /** The changed files that scripts are loaded from; transformed files (compiled to scripts) are not tracked here. */
  class Result(val debugProcess: JavaScriptDebugProcess<*>, val effectiveFiles: List<VirtualFile>, val transformedFiles: List<VirtualFile>) {
    fun scriptOf(file: VirtualFile, vm: Vm): Script? {
      var found: Script? = null
      // forEachScript goes on while the lambda returns true, so the walk stops at the first script
      // of the file; with none, null comes back.
      vm.scriptManager.forEachScript {
        if (debugProcess.finder.findFile(it.url, debugProcess.session.project) == file) found = it
        found == null
      }
      return found
    }
  }

  fun getEffective(files: Collection<VirtualFile>, debugProcess: JavaScriptDebugProcess<*>, vm: Vm): Result {
    val loaded = HashSet<VirtualFile>()
    vm.scriptManager.forEachScript { script ->
      debugProcess.finder.findFile(script.url, debugProcess.session.project)?.let { loaded.add(it) }
      true
    }
    // The order and duplicates of the given files are kept; the transformed list is always empty
    // here.
    return Result(debugProcess, files.filter { it in loaded }, emptyList())
  }

  fun getEffectiveFiles(files: Collection<VirtualFile>, debugProcess: JavaScriptDebugProcess<*>, vm: Vm): List<VirtualFile> =
    getEffective(files, debugProcess, vm).effectiveFiles
}
