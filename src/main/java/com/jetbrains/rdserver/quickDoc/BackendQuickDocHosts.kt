/*
 * Answers a client's quick-documentation requests. BackendQuickDocHost puts a handler on the
 * protocol model that finds the first documentation target at the requested editor offset.
 * fetchDocumentation then computes that target's documentation in the service's coroutine scope
 * through BackendEditorMouseHoverPopupHost. Results travel as RdTask values: a found hint becomes
 * a QuickDocSession, while a missing target or a non-success result becomes null.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The documentation popup a client shows when the mouse rests on an element. */
class BackendEditorMouseHoverPopupHost(private val session: ClientProjectSession) : LifetimedService() {
  /** The documentation of the target, or null when it is gone or has none. */
  suspend fun computeQuickDocElementInfo(scope: CoroutineScope, targetPointer: Pointer<out DocumentationTarget>): QuickDocElementInfo? {
    // A pointer whose target no longer exists gives null instead of failing.
    val target = targetPointer.dereference() ?: return null
    // A null hint is logged at info level and returned as null; a non-null hint is wrapped in
    // QuickDocElementInfo.
    return target.computeDocumentationHint()?.let(::QuickDocElementInfo).also { if (it == null) logger.info("no documentation for $target") }
  }

  suspend fun getQuickDocSessionInfo(targetPointer: Pointer<out DocumentationTarget>, scope: CoroutineScope): QuickDocElementInfo? =
    BackendEditorMouseHoverPopupHostGetQuickDocSessionInfoClosure1x1(this, targetPointer).invoke(scope)

  companion object {
    // The !! makes a missing service registration throw NullPointerException instead of returning
    // null.
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendEditorMouseHoverPopupHost = session.getService(BackendEditorMouseHoverPopupHost::class.java)!!
  }
}

/** The documentation a client asks for: answered while the host lives. */
class BackendQuickDocHost(private val session: ClientProjectSession) : LifetimedService() {
  init {
    // The client's quick-doc request: the documentation of the first target at the offset of the editor it names
    session.protocolModel.quickDocHostModel.startQuickDocSession.set { _, request ->
      val result = RdTask<QuickDocSession?>()
      // An unknown editor id, or an offset with no targets, leaves target null. When there are
      // several targets, only the first is used.
      val target = BackendEditorHost.getInstance(session.appSession).getEditor(request.editorId.id)
        ?.let { DocumentationTargetProvider.documentationTargets(it, request.offset).firstOrNull() }
      // Without a target, the task completes at once with null. Otherwise the handler waits on the
      // fetch's result property and sets the task only once that result is non-null; any
      // non-success result maps to null.
      if (target == null) result.set(null)
      else fetchDocumentation(target.createPointer()).result.advise(serviceLifetime) { r ->
        if (r != null) result.set((r as? RdTaskResult.Success)?.value?.let(::QuickDocSession))
      }
      // While a fetch is pending, the task goes back unfinished, and the client gets the answer
      // when it is set.
      result
    }
  }

  fun fetchDocumentation(targetPointer: Pointer<out DocumentationTarget>): RdTask<QuickDocElementInfo> {
    val result = RdTask<QuickDocElementInfo>()
    // The coroutine is launched in the scope tied to serviceLifetime.
    serviceLifetime.coroutineScope.launch {
      // When no info is found, the task is cancelled, which the startQuickDocSession handler turns
      // into a null session.
      BackendEditorMouseHoverPopupHost.getInstance(session).getQuickDocSessionInfo(targetPointer, this)
        ?.let(BackendQuickDocHostFetchDocumentationClosure1x3x1(this@BackendQuickDocHost, result))
        ?: result.setCancelled()
    }
    // The task is returned before the coroutine finishes, so callers must observe its result
    // property.
    return result
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendQuickDocHost = session.getService(BackendQuickDocHost::class.java)!!
  }
}
