/*
 * Keeps one DOM tracker per page VM in a synchronized weak map. Each tracker holds its VM only
 * weakly, so neither keeps a closed VM alive. loadDocument asks the page for its root node and
 * records the root's id.
 */
package com.jetbrains.liveEdit

import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.dom.GetDocument
import org.jetbrains.wip.protocol.dom.GetDocumentResult
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.CompletableFuture

/** The DOM document of a page: loads it and keeps its id. */
class WipDocumentModelManager private constructor(vm: WipVm) {
  private val vmRef = WeakReference(vm)
  /**
   * Stays -1 until a load succeeds; it is volatile because it is written in the response callback
   * and may be read on other threads.
   */
  @Volatile
  var documentId: Int = -1

  fun loadDocument(isAfterUpdate: Boolean): CompletableFuture<GetDocumentResult> {
    val vm = vmRef.get() ?: return completedExceptionallyFuture("The page has no document")
    if (vm.currentUrl == null) return completedExceptionallyFuture("The page has no document")
    return vm.commandProcessor.send(GetDocument()).then {
      documentId = it.root().nodeId
      it
    }.toCompletableFuture()
  }

  companion object {
    private val managers = WeakHashMap<WipVm, WipDocumentModelManager>()

    @JvmStatic
    fun getForVm(vm: WipVm): WipDocumentModelManager = synchronized(managers) { managers.getOrPut(vm) { WipDocumentModelManager(vm) } }
  }
}
