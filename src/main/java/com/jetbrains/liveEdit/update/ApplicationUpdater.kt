/*
 * Sends edited JavaScript and CSS of a debugged application to the running VM or page, and reports
 * the outcome as IDE notifications. Each update reads file texts in one read action through
 * collectSources, which yields either a text for every file or nothing. Scripts then go through
 * setScriptSource, which keeps at most one remote change per file in flight in UpdateState's task
 * map and queues the newest later text to resend once the reply arrives. ApplicationUpdater keeps
 * one UpdateState per debug process: changed files are scheduled there and later drained by
 * updateScripts or updateStylesheets, and a reply other than CHANGED sets the restart flag that
 * checkIsBlackListed reads. Results become counted summaries through notifyAboutUpdates, and
 * failures become warnings, optionally followed by an automatic restart.
 */
package com.jetbrains.liveEdit.update

import com.intellij.ide.highlighter.XmlLikeFileType
import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.javascript.debugger.JsFileUtil
import com.intellij.lang.javascript.DialectDetector
import com.intellij.notification.Notification
import com.intellij.notification.NotificationGroup
import com.intellij.notification.NotificationListener
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.wm.ToolWindowId
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.impl.PsiManagerEx
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.util.SmartList
import com.intellij.xdebugger.XDebugProcess
import com.jetbrains.liveEdit.ApplicationInspector
import com.jetbrains.liveEdit.FileBasedSynchronizer
import com.jetbrains.liveEdit.InSingleFileBasedSynchronizer
import com.jetbrains.liveEdit.JavaScriptSynchronizer
import com.jetbrains.liveEdit.LiveEditBundle
import com.jetbrains.liveEdit.LiveEditOptions
import com.jetbrains.liveEdit.PsiSynchronizer
import com.jetbrains.liveEdit.UpdatePolicy
import javax.swing.event.HyperlinkEvent
import org.jetbrains.concurrency.Promise
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.Vm
import org.jetbrains.v8.HotSwapScriptManager
import org.jetbrains.v8.liveEditProtocol.ScriptLiveChangeResult
import org.jetbrains.v8.liveEditProtocol.ScriptLiveChangeResult.ChangeStatus
import com.jetbrains.debugger.wip.ChromeDebugProcess
import com.jetbrains.liveEdit.CssSynchronizer
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promises
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shown in the debug tool window; warn always uses it, and inform uses it unless the message is
 * log-only.
 */
val NOTIFICATION_GROUP: NotificationGroup = NotificationGroup.toolWindowGroup("LiveEdit", ToolWindowId.DEBUG)

/**
 * inform picks this group when logOnly is true, which is how the automatic updates report their
 * results.
 */
val MINOR_NOTIFICATION_GROUP: NotificationGroup = NotificationGroup.logOnlyGroup("LiveEdit Minor")

/**
 * Attached to the restart-on-failure warning: clicking its link expires that notification and
 * turns the option off, so later failed hot swaps only warn instead of restarting.
 */
internal val DISABLE_AUTO_RESTART_IF_HOTSWAP_FAILED_NOTIFICATION_LISTENER = object : NotificationListener.Adapter() {
  override fun hyperlinkActivated(notification: Notification, event: HyperlinkEvent) {
    notification.expire()
    LiveEditOptions.getInstance().isRestartIfHotSwapFailed = false
      }
    }

/**
 * Falls back to DISABLED when no provider gives a configuration for this process.
 */
fun getUpdatePolicy(debugProcess: XDebugProcess): UpdatePolicy {
  return getUpdateConfiguration(debugProcess)?.policy ?: UpdatePolicy.DISABLED
}

fun getUpdateConfiguration(debugProcess: XDebugProcess): UpdateConfiguration? {
  // Providers are asked in extension order; the first non-null configuration is returned, and the
  // `?: continue` skips the ones that return null.
  for (configurationProvider in UpdateConfigurationProvider.EP_NAME.extensions) {
    return configurationProvider.getConfiguration(debugProcess) ?: continue
  }
  return null
}

/**
 * Coalesces hot swaps per file. While one change of a file waits for the remote, a later call does
 * not send; it records its text and a resend, and gets the pending task's callback, which resolves
 * with the reply to the text already in flight.
 */
internal fun setScriptSource(text: CharSequence, script: Script, vm: Vm, file: VirtualFile, debugProcess: XDebugProcess, state: UpdateState): Promise<UpdateScriptResult> {
  var task: ScriptHotSwapTask?
  synchronized(state.scriptHotSwapTaskMap) {
    task = state.scriptHotSwapTaskMap.get(file)
    if (task != null) {
      // The same text as the one in flight needs no resend; a different text replaces any earlier
      // queued resend, so only the newest text is sent next.
      if (task!!.text != text) {
        task!!.text = text
        task!!.nextTask = { setScriptSource(text, script, vm, file, debugProcess, state) }
      }
      return task!!.callback
    }

    task = ScriptHotSwapTask(text)
    // The task is registered before sending, so the reply handlers below can count on finding it,
    // which the `!!` on removal relies on.
    state.scriptHotSwapTaskMap.put(file, task!!)
  }

  (vm.scriptManager as HotSwapScriptManager).setSourceOnRemote(script, text)
    .onSuccess { processResult(file, it, state) }
    .onError {
      // Removing the task lets the next call for this file start a fresh send.
      val removedTask = synchronized(state.scriptHotSwapTaskMap) { state.scriptHotSwapTaskMap.remove(file)!! }
      val message = it.message
      // A remote error that mentions a missing script resolves as CHANGED, so doUpdate lists the
      // file and does not flag a restart; only the other branch runs the queued resend.
      if (message != null && message.indexOf("Script not found") >= 0) {
        // a missing script is reported as changed
        removedTask.callback.setResult(UpdateScriptResult(file, ChangeStatus.CHANGED, message))
      }
      else {
        removedTask.callback.setError(it)
        if (!message.isNullOrEmpty()) {
          warn(message!!, debugProcess)
        }
        // A newer text queued while the failed send was pending is tried now.
        removedTask.nextTask?.invoke()
      }
    }
  return task!!.callback
}

private fun processResult(file: VirtualFile, result: ScriptLiveChangeResult, state: UpdateState) {
  // The task is removed first, so the queued resend, which calls setScriptSource again, finds no
  // task and really sends.
  val task = synchronized(state.scriptHotSwapTaskMap) { state.scriptHotSwapTaskMap.remove(file) }!!
  task.callback.setResult(UpdateScriptResult(file, result.status, result.statusExplanation))
  // The remote's recommendation is followed only when it did not report CHANGED; the queued resend
  // (a newer text given while this one was sent) runs in either case.
  if (result.status != ChangeStatus.CHANGED) {
    result.doRecommended()
  }
  task.nextTask?.invoke()
}

/** @return array with mapping file -> file text or null, if failed (errors). Array must have *equivalent* (for List.get(int)) of files */
internal fun collectSources(debugProcess: XDebugProcess, synchronizer: InSingleFileBasedSynchronizer, files: List<VirtualFile>): Array<CharSequence?>? {
  val psiManager = PsiManagerEx.getInstanceEx(debugProcess.session.project).fileManager
  var warnings: MutableList<String>? = null
  val sources = ApplicationManager.getApplication().runReadAction(Computable {
    Array<CharSequence?>(files.size) {
      val file = files[it]
      var charSequence: CharSequence? = null
      // A PSI that is already loaded goes through the synchronizer, and its null answer is
      // reported as syntax errors; otherwise the file is parsed here and checked for error
      // elements.
      var psiFile: PsiFile? = psiManager.getCachedPsiFile(file)
      charSequence = when {
        psiFile != null -> synchronizer.getFileTextIfValidAndRemoveRelatedPendingElements(psiFile!!)
        else -> {
          psiFile = psiManager.findFile(file)
          if (psiFile == null) {
            if (warnings == null) {
              warnings = SmartList()
            }
            warnings!!.add("Cannot update ${file.getShortenedFilePath(debugProcess)}: internal error, cannot find PSI file")
            // The empty string only fills the slot; the recorded warning makes the call return
            // null, so this text is never returned.
            return@Array ""
          }
          if (PsiTreeUtil.hasErrorElements(psiFile!!)) {
            null
          }
          else {
            FileBasedSynchronizer.getChars(psiFile!!)
          }
        }
      }
      if (charSequence == null) {
        if (warnings == null) {
          warnings = SmartList<String>()
        }
        warnings!!.add("Cannot update ${file.getShortenedFilePath(debugProcess)}: contains syntax errors")
        return@Array ""
      }
      charSequence
    }
  })

  // warnings is assigned inside the lambda, so it cannot be smart-cast; the is-check works as a
  // non-null test that at least one warning was recorded.
  @Suppress("USELESS_IS_CHECK")
  if (warnings is MutableList<*>) {
    for (warning in warnings!!) {
      warn(warning, debugProcess)
    }
    return null
  }
  return sources
}

fun notifyAboutUpdates(debugProcess: JavaScriptDebugProcess<*>, updatedFromFlush: Set<PsiElement>, updatedScripts: UpdateResult, updatedStylesheets: UpdateResult, logOnly: Boolean) {
  // When nothing was reported from any source, a single "nothing to update" message is shown
  // instead of a summary.
  if (updatedFromFlush.isEmpty() && updatedScripts.files.isEmpty() && updatedStylesheets.files.isEmpty()) {
    inform(LiveEditBundle.message("nothing.to.update"), logOnly, debugProcess)
    return
  }

  // Reads PSI elements and their files, so the classification runs inside a read action.
  ReadAction.run<RuntimeException> {
    val scripts = HashSet(updatedScripts.files)
    val stylesheets = HashSet(updatedStylesheets.files)
    val htmls = HashSet<VirtualFile>()
    val other = HashSet<VirtualFile>()
    for (element in updatedFromFlush) {
      // Elements invalidated since the flush are skipped rather than asked for their containing
      // file.
      if (!element.isValid) {
        continue
      }

      val file = element.containingFile.viewProvider.virtualFile
      // Files already counted as hot-swapped scripts or stylesheets are not counted twice, and the
      // sets merge several elements of one file into one entry. Otherwise XML-like files count as
      // html, JavaScript dialect types as scripts, and anything else as other.
      if (scripts.contains(file) || stylesheets.contains(file)) {
        continue
      }

      when { file.fileType is XmlLikeFileType -> htmls
        DialectDetector.JAVASCRIPT_FILE_TYPES.contains(file.fileType) -> scripts
        else -> other
      }.add(file)
    }

    // Builds text such as "2 scripts, 1 stylesheet reloaded": each nonzero count is appended after
    // a comma separator, and zero counts are left out.
    val message = StringBuilder()

    fun append(kind: String, count: Int) {
      if (count > 0) {
        if (message.isNotEmpty()) {
          message.append(", ")
        }
        message.append(count).append(' ').append(StringUtil.pluralize(kind, count))
      }
    }

    append("script", scripts.size)
    append("stylesheet", stylesheets.size)
    append("html file", htmls.size)
    append("other file", other.size)

    message.append(" reloaded")

    inform(message.toString(), logOnly, debugProcess)
  }
}

/**
 * Uses the same wording collectSources gives a broken file, for callers that found the errors
 * themselves.
 */
internal fun notifyFileHasErrors(file: VirtualFile, debugProcess: XDebugProcess) {
  warn("Cannot update ${file.getShortenedFilePath(debugProcess)}: contains syntax errors", debugProcess)
}

private fun VirtualFile.getShortenedFilePath(debugProcess: XDebugProcess) = JsFileUtil.getShortenedFilePath(this, debugProcess.session.project)

fun inform(message: String, logOnly: Boolean, debugProcess: XDebugProcess) {
  val notificationGroup = if (logOnly){
    MINOR_NOTIFICATION_GROUP
  } else {
    NOTIFICATION_GROUP
  }
  inform(notificationGroup, message, debugProcess)
}

private fun inform(notificationGroup: NotificationGroup, message: String, debugProcess: XDebugProcess, listener: NotificationListener? = null): Notification {
  val session = debugProcess.session
  // The title is empty; the session name prefixes the text, which tells apart the messages of
  // different debug sessions.
  val notification = notificationGroup.createNotification("", "${session.sessionName}: $message", NotificationType.INFORMATION, listener)
  notification.notify(session.project)
  return notification
}

fun warn(message: String, debugProcess: XDebugProcess, listener: NotificationListener? = null): Notification {
  val session = debugProcess.session
  val notification = NOTIFICATION_GROUP.createNotification("", "${session.sessionName}: $message", NotificationType.WARNING, listener)
  // A notification that carries a link listener is marked important.
  if (listener != null) {
    notification.important = true
  }
  notification.notify(session.project)
  return notification
}

fun restart(debugProcess: XDebugProcess) {
  // Requires a provider to give a configuration for this process; ApplicationInspector's update
  // state is cleared before the configuration restarts the process.
  val configuration = getUpdateConfiguration(debugProcess)!!
  ApplicationInspector.getInstance().clearUpdateState(debugProcess)
  configuration.restart(debugProcess)
}

fun doUpdate(files: List<VirtualFile>, debugProcess: JavaScriptDebugProcess<*>): Promise<*> {
  // The JavaScript synchronizer extension must be registered. A new ApplicationUpdater is made for
  // each call and given no state, so the task map and restart flag used here live only in that
  // instance.
  val javaScriptSynchronizer = PsiSynchronizer.EP_NAME.findExtension(JavaScriptSynchronizer::class.java)!!
  return ApplicationUpdater()
    .doUpdate(files, debugProcess, debugProcess.mainVm!!, javaScriptSynchronizer, null)
}

/**
 * Keeps the update state of each debug process: the hot swaps in flight, the changes scheduled for
 * the next update of the application, and whether a failed hot swap waits for a restart.
 */
class ApplicationUpdater {
  /**
   * Holds one UpdateState per debug process; stateOf creates it on first use and clearUpdateState
   * drops it.
   */
  private val states = ConcurrentHashMap<XDebugProcess, UpdateState>()

  private fun stateOf(debugProcess: XDebugProcess): UpdateState = states.computeIfAbsent(debugProcess) { UpdateState() }

  fun clearUpdateState(debugProcess: XDebugProcess, debugProcessStopped: Boolean) {
    // Removing the entry also resets the restart flag, because the next stateOf creates a fresh
    // state.
    states.remove(debugProcess)
  }

  /** Hot-swaps the scripts scheduled since the last update. */
  fun updateScripts(debugProcess: JavaScriptDebugProcess<*>): Promise<UpdateResult> {
    val state = stateOf(debugProcess)
    // Copying and clearing under the state's lock, the same lock the schedule methods take, hands
    // each scheduled file to at most one update.
    val files = synchronized(state) { state.scheduledScripts.toList().also { state.scheduledScripts.clear() } }
    val vm = debugProcess.mainVm
    if (files.isEmpty() || vm == null) {
      return Promises.resolvedPromise(UpdateResult.EMPTY)
    }
    return doUpdate(files, debugProcess, vm, PsiSynchronizer.EP_NAME.findExtension(JavaScriptSynchronizer::class.java)!!, state)
  }

  /** Sends the stylesheets scheduled since the last update to the page's stylesheets. */
  fun updateStylesheets(debugProcess: ChromeDebugProcess, styleSheets: List<RemoteCssStyleSheet>): UpdateResult {
    val state = stateOf(debugProcess)
    val files = synchronized(state) { state.scheduledStylesheets.toList().also { state.scheduledStylesheets.clear() } }
    if (files.isEmpty()) {
      return UpdateResult.EMPTY
    }
    // If any file has errors or lacks PSI, the whole batch returns EMPTY; the files have already
    // been taken off the schedule.
    val sources = collectSources(debugProcess, PsiSynchronizer.EP_NAME.findExtension(CssSynchronizer::class.java)!!, files) ?: return UpdateResult.EMPTY
    val setSource = CssHelper.createSetSourceExecutor(styleSheets, debugProcess)
    // sources matches files by index, and every slot is non-null once collectSources has returned
    // an array.
    files.forEachIndexed { i, file -> setSource(file, sources[i]!!) }
    // This path never asks for a restart.
    return UpdateResult(files, false)
  }

  /** A hot swap failed: restart the application if the options say so, else tell the user a restart is needed. */
  fun restartOrNotify(debugProcess: XDebugProcess) {
    // With the option on, the warning carries a link that switches the option off, and the restart
    // follows at once.
    if (LiveEditOptions.getInstance().isRestartIfHotSwapFailed) {
      warn("Hot swap failed, the application is restarted. <a href=\"\">Do not restart when hot swap fails</a>", debugProcess,
           DISABLE_AUTO_RESTART_IF_HOTSWAP_FAILED_NOTIFICATION_LISTENER)
      restart(debugProcess)
    }
    else {
      warn("Hot swap failed: restart the application to apply the changes", debugProcess)
    }
  }

  /** Keeps changed stylesheets for the next update of the application. */
  fun schedule(effectiveFiles: Collection<VirtualFile>, debugProcess: XDebugProcess) {
    val state = stateOf(debugProcess)
    synchronized(state) { state.scheduledStylesheets.addAll(effectiveFiles) }
  }

  /** Keeps changed scripts for the next update of the application. */
  fun scheduleUpdateScripts(result: EffectiveFileScriptProcessor.Result) {
    val state = stateOf(result.debugProcess)
    synchronized(state) { state.scheduledScripts.addAll(result.effectiveFiles) }
  }

  /** Warns of each file with syntax errors; true if there is any. */
  fun notifyIfHasIncorrectFiles(files: Collection<VirtualFile>, debugProcess: XDebugProcess): Boolean {
    // Each given file gets a syntax-error warning; the result is true exactly when the collection
    // is non-empty.
    for (file in files) {
      notifyFileHasErrors(file, debugProcess)
    }
    return !files.isEmpty()
  }

  /**
   * Applies the texts through the given executor and logs them as reloaded stylesheets in the
   * log-only group; nothing is applied when collectSources returns null.
   */
  fun autoTriggeredUpdate(effectiveFiles: Collection<VirtualFile>,
                          debugProcess: JavaScriptDebugProcess<*>,
                          vm: Vm,
                          synchronizer: InSingleFileBasedSynchronizer,
                          setSourceExecutor: (VirtualFile, CharSequence) -> Unit) {
    val files = effectiveFiles.toList()
    val sources = collectSources(debugProcess, synchronizer, files) ?: return
    files.forEachIndexed { i, file -> setSourceExecutor(file, sources[i]!!) }
    notifyAboutUpdates(debugProcess, emptySet(), UpdateResult.EMPTY, UpdateResult(files, false), true)
  }

  fun autoTriggeredUpdate(result: EffectiveFileScriptProcessor.Result, vm: Vm, synchronizer: InSingleFileBasedSynchronizer) {
    val debugProcess = result.debugProcess
    // Passing null makes doUpdate use this updater's state for the process, so a refused change
    // sets the flag that checkIsBlackListed reads.
    doUpdate(result.effectiveFiles, debugProcess, vm, synchronizer, null).onSuccess {
      if (it.restartRequired) restartOrNotify(debugProcess) else notifyAboutUpdates(debugProcess, emptySet(), it, UpdateResult.EMPTY, true)
    }
  }

  /** True while a failed hot swap waits for a restart of the process. */
  fun checkIsBlackListed(debugProcess: JavaScriptDebugProcess<*>, notify: Boolean): Boolean {
    // Only doUpdate sets this flag, and it stays set until the process's state is removed.
    val blackListed = stateOf(debugProcess).restartRequired
    if (blackListed && notify) {
      inform("Scripts are not updated until the application is restarted", true, debugProcess)
    }
    return blackListed
  }

  /** Hot-swaps the files the application runs as scripts; the result needs a restart when the application refused a change. */
  fun doUpdate(files: List<VirtualFile>, debugProcess: JavaScriptDebugProcess<*>, vm: Vm, synchronizer: InSingleFileBasedSynchronizer, updateState: UpdateState?): Promise<UpdateResult> {
    val state = updateState ?: stateOf(debugProcess)
    // Only the effective files are read and sent, and scriptOf must give a script for each of them
    // in this VM.
    val effective = EffectiveFileScriptProcessor.getEffective(files, debugProcess, vm)
    // A null sources array rejects the whole update before anything is sent.
    val sources = collectSources(debugProcess, synchronizer, effective.effectiveFiles) ?: return Promises.rejectedPromise("Cannot update")
    if (effective.effectiveFiles.isEmpty()) {
      return Promises.resolvedPromise(UpdateResult.EMPTY)
    }
    val result = AsyncPromise<UpdateResult>()
    val results = CopyOnWriteArrayList<UpdateScriptResult>()
    // Counts the replies still outstanding; the reply that brings the count to zero builds the
    // result.
    val pending = AtomicInteger(effective.effectiveFiles.size)
    effective.effectiveFiles.forEachIndexed { i, file ->
      setScriptSource(sources[i]!!, effective.scriptOf(file, vm)!!, vm, file, debugProcess, state).onProcessed {
        if (it != null) results.add(it)
        if (pending.decrementAndGet() == 0) {
          // Example: for three files where two reply CHANGED and one replies another status,
          // restartRequired is true, the process is flagged, and the result lists the two changed
          // files.
          val restartRequired = results.any { r -> r.status != ChangeStatus.CHANGED }
          // The flag is only set here; a later successful update does not clear it.
          if (restartRequired) state.restartRequired = true
          result.setResult(UpdateResult(results.filter { r -> r.status == ChangeStatus.CHANGED }.map { r -> r.file }, restartRequired))
        }
      }
    }
    return result
  }
}
