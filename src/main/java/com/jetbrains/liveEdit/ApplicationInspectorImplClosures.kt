/*
 * Holds the callbacks that the live-edit inspector hands to asynchronous debugger calls, each a
 * small class or object keeping the values it needs. Most work on one page's Vm: they reach its
 * WIP command processor and send a protocol command, such as evaluating a JavaScript snippet, a
 * DOM query, a highlight or a reload. The update callbacks store an UpdateResult in a shared
 * AtomicReference and then resolve an ActionCallback, or reject it on failure. A caller can
 * therefore wait on the callback and then read the reference.
 */
package com.jetbrains.liveEdit

import com.intellij.javascript.debugger.JSCachingFileFinder
import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.Processor
import com.intellij.xdebugger.XDebugProcess
import com.jetbrains.debugger.wip.BrowserChromeDebugProcess
import com.jetbrains.debugger.wip.ChromeDebugProcess
import com.jetbrains.liveEdit.elementsInspector.DefaultHighlightConfig
import com.jetbrains.liveEdit.update.CssEventHandler
import com.jetbrains.liveEdit.update.CssHelper
import com.jetbrains.liveEdit.update.FileScriptProcessor
import com.jetbrains.liveEdit.update.RemoteCssStyleSheet
import com.jetbrains.liveEdit.update.UpdateConfiguration
import com.jetbrains.liveEdit.update.UpdateResult
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.Vm
import org.jetbrains.jsonProtocol.EventType
import org.jetbrains.wip.WipCommandProcessor
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.ProtocolResponseReader
import org.jetbrains.wip.protocol.dom.GetDocument
import org.jetbrains.wip.protocol.dom.HideHighlight
import org.jetbrains.wip.protocol.dom.QuerySelector
import org.jetbrains.wip.protocol.overlay.HighlightNode
import org.jetbrains.wip.protocol.page.Reload
import org.jetbrains.wip.protocol.runtime.Evaluate
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

/**
 * Every Vm reaching these callbacks must be a WipVm, or the cast throws.
 */
private val Vm.commandProcessor: WipCommandProcessor
  get() = (this as WipVm).commandProcessor

/**
 * Builds a JavaScript string literal from the text. Backslashes are escaped first so the
 * backslashes added for quotes and newlines are not doubled. Null gives the bare literal null.
 * Example: a"b becomes "a\"b".
 */
private fun quote(value: CharSequence?) = if (value == null) "null" else "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""

/** Finds the first element the selector matches in the page, then gives its node id (0 when none). */
private fun WipCommandProcessor.querySelector(selector: CharSequence, consumer: (Int) -> Unit) {
  // GetDocument must come first so the root node id is known for QuerySelector. The consumer runs
  // only on success, so a failed request calls nothing.
  send(GetDocument()).thenAsync { send(QuerySelector(it.root().nodeId, selector.toString())) }.onSuccess { consumer(it.nodeId()) }
}

/** The script update is done: keep its result. */
internal class ApplicationInspectorImplDoUpdateApplicationClosure(private val ref: AtomicReference<UpdateResult>,
                                                                  private val callback: ActionCallback) : Consumer<UpdateResult> {
  override fun accept(result: UpdateResult) {
    // The result is stored before setDone, so code reacting to the callback already finds it in
    // ref.
    ref.set(result)
    callback.setDone()
  }
}

/**
 * Failure handler for the script update: it rejects the callback and leaves ref untouched.
 */
internal class ApplicationInspectorImplDoUpdateApplicationClosure2(private val callback: ActionCallback) : Consumer<Throwable> {
  override fun accept(error: Throwable) = callback.setRejected()
}

/** The page's stylesheets are known: send the stylesheets scheduled for this update and keep the result. */
internal class ApplicationInspectorImplDoUpdateApplicationClosure3(private val inspector: ApplicationInspectorImpl,
                                                                   private val debugProcess: BrowserChromeDebugProcess,
                                                                   private val callback: ActionCallback,
                                                                   private val vm: WipVm,
                                                                   private val ref: AtomicReference<UpdateResult>) : Consumer<List<RemoteCssStyleSheet>> {
  override fun accept(styleSheets: List<RemoteCssStyleSheet>) {
    // updateStylesheets works on the stylesheets just received, and its result replaces any
    // earlier one before the callback is marked done.
    ref.set(inspector.applicationUpdater.updateStylesheets(debugProcess, styleSheets))
    callback.setDone()
  }
}

/**
 * Failure handler paired with the stylesheet update: it rejects the callback and leaves ref as it
 * was.
 */
internal class ApplicationInspectorImplDoUpdateApplicationClosure4(private val callback: ActionCallback) : Consumer<Throwable> {
  override fun accept(error: Throwable) = callback.setRejected()
}

internal class ApplicationInspectorImplSetOuterHtmlClosure(private val selector: CharSequence, private val outerHtml: CharSequence)
  : (BrowserChromeDebugProcess, Vm, UpdateConfiguration) -> Unit {
  override fun invoke(debugProcess: BrowserChromeDebugProcess, vm: Vm, configuration: UpdateConfiguration) {
    // Only the first matching element is replaced. Example: selector #a and markup <b>x</b> give
    // document.querySelector("#a").outerHTML = "<b>x</b>".
    vm.commandProcessor.send(Evaluate("document.querySelector(${quote(selector)}).outerHTML = ${quote(outerHtml)}"))
  }
}

internal class ApplicationInspectorImplSetPropertyClosure(private val selector: CharSequence, private val value: CharSequence?, private val name: CharSequence)
  : (BrowserChromeDebugProcess, Vm, UpdateConfiguration) -> Unit {
  override fun invoke(debugProcess: BrowserChromeDebugProcess, vm: Vm, configuration: UpdateConfiguration) {
    val element = "document.querySelector(${quote(selector)})"
    // A null value removes the attribute; otherwise it is set. Example: name title and value Hi
    // give document.querySelector("#a").setAttribute("title", "Hi") for selector #a.
    vm.commandProcessor.send(Evaluate(if (value == null) "$element.removeAttribute(${quote(name)})" else "$element.setAttribute(${quote(name)}, ${quote(value)})"))
  }
}

internal class ApplicationInspectorImplHighlightElementClosure(private val selector: CharSequence) : (BrowserChromeDebugProcess, Vm, UpdateConfiguration) -> Unit {
  override fun invoke(debugProcess: BrowserChromeDebugProcess, vm: Vm, configuration: UpdateConfiguration) {
    val processor = vm.commandProcessor
    // Node id 0 means no match, and then nothing is highlighted; each highlight gets a fresh
    // DefaultHighlightConfig.
    processor.querySelector(selector) { if (it != 0) processor.send(HighlightNode(DefaultHighlightConfig(), it)) }
  }
}

/**
 * Holds no state, so a single object serves every call.
 */
internal object ApplicationInspectorImplHideHighlightClosure : (BrowserChromeDebugProcess, Vm, UpdateConfiguration) -> Unit {
  override fun invoke(debugProcess: BrowserChromeDebugProcess, vm: Vm, configuration: UpdateConfiguration) {
    vm.commandProcessor.send(HideHighlight())
  }
}

internal object ApplicationInspectorImplReloadPagesClosure : (BrowserChromeDebugProcess, Vm, UpdateConfiguration) -> Unit {
  override fun invoke(debugProcess: BrowserChromeDebugProcess, vm: Vm, configuration: UpdateConfiguration) {
    // Reloads this Vm's page unconditionally, whatever it contains.
    vm.commandProcessor.send(Reload())
  }
}

internal class ApplicationInspectorImplReloadPagesContainingElementClosure(private val selector: CharSequence) : (BrowserChromeDebugProcess, Vm, UpdateConfiguration) -> Unit {
  override fun invoke(debugProcess: BrowserChromeDebugProcess, vm: Vm, configuration: UpdateConfiguration) {
    val processor = vm.commandProcessor
    // Reloads only when the selector matches a node in this page, that is when the id is not 0.
    processor.querySelector(selector) { if (it != 0) processor.send(Reload()) }
  }
}

internal object ApplicationInspectorImplReloadPagesContainingCssClosure : Processor<RemoteCssStyleSheet> {
  override fun process(sheet: RemoteCssStyleSheet): Boolean {
    // Each stylesheet carries its own command processor, so the Reload goes to the page that
    // loaded that sheet.
    sheet.commandProcessor.send(Reload())
    // Returning true lets processing continue to the remaining stylesheets.
    return true
  }
}

/** Reloads the page once if it runs a script of the file. */
internal class ApplicationInspectorImplReloadPagesContainingScriptClosure(private val vm: Vm, debugProcess: JavaScriptDebugProcess<*>, process: XDebugProcess)
  : FileScriptProcessor(debugProcess.finder, process.session.project) {
  override fun processScript(script: Script): Boolean {
    vm.commandProcessor.send(Reload())
    // Returning false ends the scan at the first matching script, which is what limits it to one
    // Reload.
    return false
  }
}

internal class ApplicationInspectorImplReloadPagesContainingScriptClosure2(private val processor: AtomicReference<FileScriptProcessor?>) : (Script) -> Boolean {
  /**
   * The processor is read at call time, so the reference must be filled before any script arrives;
   * a null there throws.
   */
  override fun invoke(script: Script): Boolean = processor.get()!!.process(script)
}

internal class ApplicationInspectorImplScheduleUpdateCssClosure(private val inspector: ApplicationInspectorImpl, private val files: Collection<VirtualFile>)
  : (ChromeDebugProcess, Vm, UpdateConfiguration) -> Unit {
  override fun invoke(debugProcess: ChromeDebugProcess, vm: Vm, configuration: UpdateConfiguration) {
    // The stylesheets are fetched again for every scheduled update, then passed with the changed
    // files and the configuration's policy to styleSheetsHandler. Nothing runs if the fetch fails.
    inspector.getStyleSheets(debugProcess, vm as WipVm).onSuccess { inspector.styleSheetsHandler(it, files, debugProcess, configuration.policy) }
  }
}

internal class ApplicationInspectorImplProcessStyleSheetsClosure(private val file: VirtualFile,
                                                                 private val finder: JSCachingFileFinder,
                                                                 private val processor: Processor<RemoteCssStyleSheet>) : Consumer<List<RemoteCssStyleSheet>> {
  /**
   * Runs the processor, through CssHelper, over the received stylesheets for this one file.
   */
  override fun accept(styleSheets: List<RemoteCssStyleSheet>) = CssHelper.processStylesheets(styleSheets, file, finder, processor)
}

/** Makes the handler of one CSS or frame event type: it hands the event to the page's CssEventHandler. */
internal class ApplicationInspectorImplCreateAndCacheStylesheetsInfoLoaderClosure2(private val handler: CssEventHandler, private val vm: WipVm)
  : (EventType<*, ProtocolResponseReader>) -> (Any?) -> Unit {
  /**
   * The event type is not looked at: every type gets the same handler call with the page's vm and
   * the raw event.
   */
  override fun invoke(type: EventType<*, ProtocolResponseReader>): (Any?) -> Unit = { handler.handle(vm, it) }
}
