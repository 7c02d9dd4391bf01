/*
 * Connects the IDE's live-edit actions to running debug sessions by handing each request to the
 * matching debug processes of a project, and by pushing or scheduling stylesheet and script
 * changes through one shared ApplicationUpdater. Stylesheet lists are loaded once per WipVm
 * through a loader kept in vmToStylesheetsCache until the VM or its debug process is disposed. The
 * loader's command processor also gets handlers for stylesheet and frame events. updateApplication
 * runs the script update and, for browser Chrome processes, the stylesheet update, then either
 * restarts or notifies. The cache is read and filled only while its map is locked in
 * getStyleSheets.
 */
package com.jetbrains.liveEdit

import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.css.CssDeclaration
import com.intellij.psi.css.CssFileType
import com.intellij.util.Processor
import com.intellij.xdebugger.XDebugProcess
import com.jetbrains.debugger.wip.BrowserChromeDebugProcess
import com.jetbrains.debugger.wip.ChromeDebugProcess
import com.jetbrains.liveEdit.highlighting.ElementHighlighter
import com.jetbrains.liveEdit.update.ApplicationUpdater
import com.jetbrains.liveEdit.update.CssEventHandler
import com.jetbrains.liveEdit.update.CssHelper
import com.jetbrains.liveEdit.update.EffectiveFileScriptProcessor
import com.jetbrains.liveEdit.update.FileScriptProcessor
import com.jetbrains.liveEdit.update.ListAsyncValueLoader
import com.jetbrains.liveEdit.update.RemoteCssStyleSheet
import com.jetbrains.liveEdit.update.UpdateResult
import com.jetbrains.liveEdit.update.getUpdateConfiguration
import com.jetbrains.liveEdit.update.getUpdatePolicy
import com.jetbrains.liveEdit.update.notifyAboutUpdates
import gnu.trove.THashMap
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.AsyncValueLoader
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import org.jetbrains.wip.WipCommandProcessor
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.css.StyleSheetAddedEventData
import org.jetbrains.wip.protocol.css.StyleSheetChangedEventData
import org.jetbrains.wip.protocol.css.StyleSheetRemovedEventData
import org.jetbrains.wip.protocol.page.FrameDetachedEventData
import org.jetbrains.wip.protocol.page.FrameNavigatedEventData

/**
 * Holds state shared by every debug process it serves: one applicationUpdater and one cache of
 * stylesheet loaders.
 */
class ApplicationInspectorImpl() : ApplicationInspector() {
  /**
   * Maps each VM to its stylesheet loader, so repeated requests for one VM reuse a single loader
   * instead of loading the list again.
   */
  val vmToStylesheetsCache: MutableMap<WipVm, ListAsyncValueLoader> = THashMap()

  public override fun clearUpdateState(debugProcess: XDebugProcess) {
    applicationUpdater.clearUpdateState(debugProcess, false)
  }

  override fun updateApplication(debugProcess: JavaScriptDebugProcess<*>): Promise<*> {
    val configuration = getUpdateConfiguration(debugProcess)

    // A null configuration takes the else branch. With a manual policy, or an auto policy that
    // leaves out JavaScript, pending edits are flushed with runImmediately first, and the elements
    // it returns are reported later. Otherwise the changed-element set is empty.
    return if (configuration != null && (configuration.policy == UpdatePolicy.MANUAL || !configuration.includeJSInAutoUpdate())) {
      val result = AsyncPromise<Any>()
      // The flush runs on a pooled thread, so the caller gets result at once, and
      // processed(result) settles it when the update promise completes.
      ApplicationManager.getApplication().executeOnPooledThread {
        val changedElements = LiveEditManager.getInstance().runImmediately()
        doUpdateApplication(debugProcess, changedElements)
          .processed(result)
      }
      result
    }
    else {
      doUpdateApplication(debugProcess, emptySet())
    }
  }

  internal val applicationUpdater = ApplicationUpdater()

  private fun doUpdateApplication(debugProcess: JavaScriptDebugProcess<*>, changedElements: Set<PsiElement>): Promise<*> {
    val scriptsPromise = applicationUpdater.updateScripts(debugProcess)

    // Written by the success closures and read at notification time; a side that never succeeds is
    // reported as UpdateResult.EMPTY.
    val updatedScriptsRef = AtomicReference(UpdateResult.EMPTY)
    val updatedStylesheetsRef = AtomicReference(UpdateResult.EMPTY)

    // A script update that is already rejected, or a process that is not a browser Chrome process,
    // skips stylesheets. The script promise is then returned as is, and notification runs once the
    // script update is processed, or right away if it is already rejected.
    if (scriptsPromise.state != Promise.State.REJECTED && debugProcess is BrowserChromeDebugProcess) {
      // Expects two completions, one from the script side and one from the stylesheet side.
      // Notification is attached with doWhenDone, so it runs only if the callback ends done and
      // not rejected.
      val callback = ActionCallback(2)
      scriptsPromise.onSuccess(ApplicationInspectorImplDoUpdateApplicationClosure(updatedScriptsRef, callback)).onError(ApplicationInspectorImplDoUpdateApplicationClosure2(callback))

      val vm = debugProcess.mainVm
      if (vm != null) {

        getStyleSheets(debugProcess, vm)
            .onSuccess(ApplicationInspectorImplDoUpdateApplicationClosure3(this, debugProcess, callback, vm, updatedStylesheetsRef))
            .onError(ApplicationInspectorImplDoUpdateApplicationClosure4(callback))

        callback.doWhenDone {
          notifyAboutUpdates(debugProcess, changedElements, updatedScriptsRef.get(), updatedStylesheetsRef.get())
        }
        return Promises.toPromise(callback)
      }
      else {
        // Without a main VM the result is rejected and no notification runs, even if the script
        // update later succeeds.
        return Promises.rejectedPromise<Any>()
      }
    }

    if (scriptsPromise.state != Promise.State.REJECTED) {
      // Other processes count only the script side. doWhenProcessed notifies after success or
      // failure, and the caller gets the original scripts promise.
      val callback = ActionCallback(1)
      scriptsPromise.onSuccess(ApplicationInspectorImplDoUpdateApplicationClosure(updatedScriptsRef, callback)).onError(ApplicationInspectorImplDoUpdateApplicationClosure2(callback))
      callback.doWhenProcessed {
        notifyAboutUpdates(debugProcess, changedElements, updatedScriptsRef.get(), updatedStylesheetsRef.get())
      }
      return scriptsPromise
    }

    // On this path nothing has written either reference, so both still hold
    // UpdateResult.EMPTY.
    notifyAboutUpdates(debugProcess, changedElements, updatedScriptsRef.get(), updatedStylesheetsRef.get())
    return scriptsPromise
  }

  /**
   * A restart takes precedence. For example, if scripts report restartRequired false and
   * stylesheets report true, only restartOrNotify runs and the detailed notice is skipped.
   */
  private fun notifyAboutUpdates(debugProcess: JavaScriptDebugProcess<*>,
                                 updatedFromFlush: Set<PsiElement>,
                                 updatedScripts: UpdateResult,
                                 updatedStylesheets: UpdateResult) {
    if (updatedScripts.restartRequired || updatedStylesheets.restartRequired) {
      applicationUpdater.restartOrNotify(debugProcess)
    }
    else {
      // Passes to the five-argument notifyAboutUpdates imported from the update package, with
      // false as its last argument.
      notifyAboutUpdates(debugProcess, updatedFromFlush, updatedScripts, updatedStylesheets, false)
    }
  }

  override fun setOuterHtml(project: Project, selector: CharSequence, selectorSubject: SelectorSubject, outerHtml: CharSequence) {
    // Reaches every browser Chrome debug process of the project. selectorSubject is not passed on.
    processDebugProcesses(project, BrowserChromeDebugProcess::class, ApplicationInspectorImplSetOuterHtmlClosure(selector, outerHtml))
  }

  /**
   * debugProcessStopped has no effect; the policy comes only from the package-level
   * getUpdatePolicy.
   */
  override fun getUpdatePolicy(debugProcess: XDebugProcess, debugProcessStopped: Boolean): UpdatePolicy {
    return getUpdatePolicy(debugProcess)
  }

  override fun setProperty(project: Project,
                           selector: CharSequence,
                           selectorSubject: SelectorSubject,
                           name: CharSequence,
                           value: CharSequence?,
                           isStyle: Boolean) {
    // Only selector, value and name reach the closure; selectorSubject and isStyle are not used.
    processDebugProcesses(project, BrowserChromeDebugProcess::class, ApplicationInspectorImplSetPropertyClosure(selector, value, name))
  }

  override fun setCssProperty(project: Project, file: VirtualFile, cssDeclaration: CssDeclaration, value: CharSequence?) {
    // Highlighting is hidden only for plain CSS files, and before the property is applied.
    if (file.fileType === CssFileType.INSTANCE) {
      ElementHighlighter.getInstance().hideHighlighting()
    }

    val processor = CssHelper.createSetCssPropertyProcessor(cssDeclaration, value)
    processStyleSheets(project, file, processor)
  }

  override fun scheduleUpdateCss(project: Project, files: Collection<VirtualFile>, synchronizer: InSingleFileBasedSynchronizer) {
    // The synchronizer argument is not used; the closure receives this inspector and the changed
    // files.
    processDebugProcesses(project, ChromeDebugProcess::class, ApplicationInspectorImplScheduleUpdateCssClosure(this, files))
  }

  internal fun getStyleSheets(debugProcess: ChromeDebugProcess, vm: WipVm): Promise<List<RemoteCssStyleSheet>> {
    // Lookup and creation happen under one lock, so concurrent callers for the same VM share one
    // loader. The disposal parent is the VM if it is Disposable, else the debug process, and the
    // cast throws if the process is not Disposable either.
    synchronized(vmToStylesheetsCache) {
      val loader = vmToStylesheetsCache.get(vm)
      if (loader != null) return loader.get()

      val commandProcessor = vm.commandProcessor
      return createAndCacheStylesheetsInfoLoader(vm,
                                                 commandProcessor,
                                                 vm as? Disposable ?: debugProcess as Disposable,
                                                 debugProcess.session.project).get()
    }
  }

  internal fun styleSheetsHandler(styleSheets: List<RemoteCssStyleSheet>,
                                  files: Collection<VirtualFile>,
                                  debugProcess: ChromeDebugProcess,
                                  policy: UpdatePolicy) {
    // Runs only for a process with a main VM, and only for files backed by a stylesheet the page
    // actually loaded. If no such files exist, it does nothing.
    val vm = debugProcess.getMainVm() ?: return

    // The !! throws if no CssSynchronizer extension is registered.
    val synchronizer = PsiSynchronizer.EP_NAME.findExtension(CssSynchronizer::class.java)!!
    val effectiveFiles = CssHelper.collectEffective(styleSheets, files, debugProcess.session.project, debugProcess.finder)

    if (effectiveFiles.isEmpty()) {
      return
    }

    if (policy == UpdatePolicy.MANUAL) {
      applicationUpdater.schedule(effectiveFiles, debugProcess)
    }
    else {
      // Trigger the update only if none of the incorrect files is effective
      val incorrectEffectiveFiles = CssHelper.collectEffective(styleSheets,
                                                               synchronizer.incorrectFiles,
                                                               debugProcess.session.project,
                                                               debugProcess.finder)
      // In auto mode, any effective file that the synchronizer marks incorrect makes
      // notifyIfHasIncorrectFiles return true, and the automatic update is then skipped.
      if (!applicationUpdater.notifyIfHasIncorrectFiles(incorrectEffectiveFiles, debugProcess)) {
        applicationUpdater.autoTriggeredUpdate(effectiveFiles,
                                               debugProcess,
                                               vm,
                                               synchronizer,
                                               CssHelper.createSetSourceExecutor(styleSheets, debugProcess))
      }
    }
  }

  /**
   * Handles each browser Chrome process that has a main VM. A list that is already loaded is
   * processed at once; otherwise the work waits for success, and a failed load is skipped.
   */
  private fun processStyleSheets(project: Project, file: VirtualFile, processor: Processor<RemoteCssStyleSheet>) {
    for (debugProcess in getBrowserChromeDebugProcesses(project)) {
      val vm = debugProcess.mainVm ?: continue

      val fileFinder = debugProcess.finder
      val asyncResult = getStyleSheets(debugProcess, vm)
      if (asyncResult.isSucceeded) {
        // The promise has already succeeded, so blockingGet(0) returns without waiting.
        CssHelper.processStylesheets(asyncResult.blockingGet(0)!!, file, fileFinder, processor)
      }
      else {
        asyncResult.onSuccess(ApplicationInspectorImplProcessStyleSheetsClosure(file, fileFinder, processor))
      }
    }
  }

  /**
   * Called from getStyleSheets while the map is locked, so put runs under that lock.
   */
  private fun createAndCacheStylesheetsInfoLoader(vm: WipVm,
                                                  commandProcessor: WipCommandProcessor,
                                                  parent: Disposable,
                                                  project: Project): AsyncValueLoader<List<RemoteCssStyleSheet>> {
    val loader = ListAsyncValueLoader(commandProcessor)

    vmToStylesheetsCache.put(vm, loader)
    // Ties the cache entry to parent. After disposal, the next getStyleSheets builds a fresh
    // loader and registers its event handlers again.
    Disposer.register(parent, object : Disposable {
      override fun dispose() {
        vmToStylesheetsCache.remove(vm)
      }
    })

    val cssEventHandler = CssEventHandler(this, project)
    // Stylesheet added, removed and changed events, and frame detach and navigation events, all go
    // to one handler built from cssEventHandler and this vm.
    commandProcessor.eventMap.addMulti(StyleSheetAddedEventData.TYPE,
                                       StyleSheetRemovedEventData.TYPE,
                                       FrameDetachedEventData.TYPE,
                                       FrameNavigatedEventData.TYPE,
                                       StyleSheetChangedEventData.TYPE,
                                       createHandler = ApplicationInspectorImplCreateAndCacheStylesheetsInfoLoaderClosure2(cssEventHandler, vm))
    return loader
  }

  override fun scheduleUpdateScrips(project: Project,
                                    files: Collection<VirtualFile>,
                                    synchronizer: InSingleFileBasedSynchronizer) {
    // Incorrect files are read from the synchronizer at most once per call and reused for every
    // later debug process.
    var incorrectVirtualFiles: Collection<VirtualFile>? = null
    processDebugProcesses(project, JavaScriptDebugProcess::class) { debugProcess, vm, configuration ->
      when (configuration.policy) {
        // In manual mode the blacklist check runs before effective files are computed. In auto
        // mode it runs only after effective files are found, and it is passed
        // includeJSInAutoUpdate.
        UpdatePolicy.MANUAL -> {
          if (applicationUpdater.checkIsBlackListed(debugProcess, false)) {
            return@processDebugProcesses
          }
        }
        else -> {
        }
      }

      val result = EffectiveFileScriptProcessor.getEffective(files, debugProcess, vm)
      // Continues if either effective or transformed files exist.
      if (!result.effectiveFiles.isEmpty() || !result.transformedFiles.isEmpty()) {
        when (configuration.policy) {
          UpdatePolicy.AUTO -> {
            if (applicationUpdater.checkIsBlackListed(debugProcess, configuration.includeJSInAutoUpdate())) {
              return@processDebugProcesses
            }
          }
          else -> {
          }
        }

        when {
          // An auto policy that includes JavaScript triggers the update directly unless incorrect
          // effective files block it. Manual mode, or auto mode without JavaScript, only schedules
          // the update.
          configuration.policy != UpdatePolicy.MANUAL && configuration.includeJSInAutoUpdate() -> {
            if (incorrectVirtualFiles == null) {
              incorrectVirtualFiles = synchronizer.incorrectFiles
            }

            val incorrectEffectiveFiles = EffectiveFileScriptProcessor.getEffectiveFiles(incorrectVirtualFiles!!, debugProcess, vm)
            if (!applicationUpdater.notifyIfHasIncorrectFiles(incorrectEffectiveFiles, debugProcess)) {
              applicationUpdater.autoTriggeredUpdate(result, vm, synchronizer)
            }
          }
          else -> applicationUpdater.scheduleUpdateScripts(result)
        }
      }
    }
  }

  override fun reloadPagesContainingElement(project: Project, selector: CharSequence) {
    processDebugProcesses(project, BrowserChromeDebugProcess::class, ApplicationInspectorImplReloadPagesContainingElementClosure(selector))
  }

  override fun reloadPagesContainingCss(project: Project, file: VirtualFile) {
    processStyleSheets(project, file, ApplicationInspectorImplReloadPagesContainingCssClosure)
  }

  override fun reloadPagesContainingScript(project: Project, file: VirtualFile) {
    // A mutable holder shared with the per-script closure. It is created and reset with file once,
    // from the first process that has a main VM, and later processes reuse that same processor.
    val processor = AtomicReference<FileScriptProcessor?>(null)
    for (debugProcess in getBrowserChromeDebugProcesses(project)) {
      val vm = debugProcess.mainVm ?: continue

      if (processor.get() == null) {
        processor.set(ApplicationInspectorImplReloadPagesContainingScriptClosure(vm, debugProcess, debugProcess))
        processor.get()!!.reset(file)
      }

      vm.scriptManager.forEachScript(ApplicationInspectorImplReloadPagesContainingScriptClosure2(processor))
    }
  }

  override fun reloadPages(project: Project) {
    processDebugProcesses(project, BrowserChromeDebugProcess::class, ApplicationInspectorImplReloadPagesClosure)
  }

  override fun highlightElement(project: Project, file: VirtualFile, selector: CharSequence, selectorSubject: SelectorSubject) {
    // Only selector reaches the closure; file and selectorSubject are not used.
    processDebugProcesses(project, BrowserChromeDebugProcess::class, ApplicationInspectorImplHighlightElementClosure(selector))
  }

  override fun hideHighlight(project: Project) {
    processDebugProcesses(project, BrowserChromeDebugProcess::class, ApplicationInspectorImplHideHighlightClosure)
  }
}
