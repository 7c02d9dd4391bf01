// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip

import com.intellij.openapi.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.ScriptManager
import org.jetbrains.debugger.Vm
import org.jetbrains.jsonProtocol.EventMap
import org.jetbrains.v8.HotSwapScriptManager
import org.jetbrains.v8.liveEditProtocol.ScriptLiveChangeResult
import org.jetbrains.wip.protocol.ProtocolResponseReader
import org.jetbrains.wip.protocol.WipRequest
import org.jetbrains.wip.protocol.css.CSSStyleSheetHeader
import org.jetbrains.wip.protocol.dom.NodeValue

/**
 * The browser page at the other end of the connection. The stand-in keeps what a page holds
 * (URL, DOM, stylesheets, scripts), records every protocol command it receives and answers from what it holds.
 */
open class WipVm(@Volatile var currentUrl: String?) : Vm, Disposable {
  var document: NodeValue? = null
  /** Builds the DOM from the page's HTML: the page does it again when it reloads. */
  var load: () -> NodeValue? = { document }
  val styleSheets: MutableList<CSSStyleSheetHeader> = mutableListOf()
  val scripts: MutableList<Script> = mutableListOf()
  /** The status the page answers to a script source change. */
  @Volatile var scriptChangeStatus = ScriptLiveChangeResult.ChangeStatus.CHANGED
  val commandProcessor = WipCommandProcessor(this)

  override val scriptManager: ScriptManager = object : ScriptManager, HotSwapScriptManager {
    override fun forEachScript(scriptProcessor: (Script) -> Boolean) {
      for (script in scripts.toList()) if (!scriptProcessor(script)) return
    }

    override fun setSourceOnRemote(script: Script, newSource: CharSequence): Promise<ScriptLiveChangeResult> {
      commandProcessor.record("Debugger.setScriptSource url=${script.url} source=${newSource}")
      val promise = AsyncPromise<ScriptLiveChangeResult>()
      if (scripts.none { it.url == script.url }) promise.setError("Script not found: ${script.url}")
      else promise.setResult(ScriptLiveChangeResult(scriptChangeStatus, if (scriptChangeStatus == ScriptLiveChangeResult.ChangeStatus.CHANGED) null else scriptChangeStatus.name))
      return promise
    }
  }

  override fun dispose() {}
}

/** Sends commands to the page: the stand-in records each and answers with what the page holds. */
class WipCommandProcessor(private val vm: WipVm) {
  val eventMap = EventMap<ProtocolResponseReader>()
  /** Every command the page received, as method and parameters, in order. */
  val received: MutableList<String> = CopyOnWriteArrayList()

  fun record(command: String) { received.add(command) }

  /** The page answers over the connection, so answers come a round trip later, in the order of the commands. */
  fun <R> send(request: WipRequest<R>): Promise<R> {
    record(request.toString())
    val promise = AsyncPromise<R>()
    connection.execute {
      Thread.sleep(ROUND_TRIP_MS)
      try {
        promise.setResult(request.answer(vm))
      }
      catch (e: Exception) {
        promise.setError(e)
      }
    }
    return promise
  }

  private companion object {
    const val ROUND_TRIP_MS = 20L
  }

  private val connection = Executors.newSingleThreadExecutor { r -> Thread(r, "stand-in browser connection").apply { isDaemon = true } }
}
