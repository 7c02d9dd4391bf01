package com.jetbrains.liveEdit.update

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.concurrency.AppExecutorUtil
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.v8.liveEditProtocol.ScriptLiveChangeResult.ChangeStatus

/** The files an update changed, and whether the application must restart to take the rest. */
class UpdateResult(val files: Collection<VirtualFile>, val restartRequired: Boolean) {
  companion object {
    /**
     * Shared instance meaning no files changed and no restart needed.
     */
    @JvmField
    val EMPTY = UpdateResult(emptyList(), false)
  }
}

/** What the application answered for one script. */
class UpdateScriptResult(val file: VirtualFile, val status: ChangeStatus, val explanation: String?)

/** One script source change in flight; a newer text waits in [nextTask]. */
class ScriptHotSwapTask(var text: CharSequence) {
  /**
   * Null when no newer text is waiting.
   */
  var nextTask: (() -> Unit)? = null
  /**
   * Completed with the application's answer for this script.
   */
  val callback = AsyncPromise<UpdateScriptResult>()
}

/** The update state of one debug process. */
class UpdateState {
  /**
   * At most one task in flight per file.
   */
  val scriptHotSwapTaskMap: MutableMap<VirtualFile, ScriptHotSwapTask> = HashMap()
  /** Changed files kept for the next update of the application. */
  val scheduledScripts: MutableSet<VirtualFile> = LinkedHashSet()
  val scheduledStylesheets: MutableSet<VirtualFile> = LinkedHashSet()
  /** Set when a hot swap failed; further script updates wait for a restart. */
  @Volatile var restartRequired = false
}
