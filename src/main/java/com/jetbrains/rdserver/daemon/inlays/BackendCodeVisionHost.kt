package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.codeVision.CodeVisionProvider
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.ClickInfo
import com.jetbrains.rd.ide.model.CodeVisionModel
import com.jetbrains.rd.ide.model.codeVisionSettingsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.ViewableSet
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** Code vision (inlay entries over declarations) for a client: its clicks run the entries, its settings follow the host's. */
class BackendCodeVisionHost(private val session: ClientProjectSession) : LifetimedService() {
  private val handlers = ConcurrentHashMap<String, (ClickInfo, Editor) -> Unit>()

  init {
    // The registered providers handle their own entries' clicks
    for (provider in CodeVisionProvider.EP_NAME.extensionList) registerHandler(provider.id) { info, e -> provider.handleClick(e, info.entryId) }
    // Settings.instance is one object shared by every session.
    serviceLifetime.coroutineScope.launch { BackendCodeVisionHostSettingsClosure(Settings.instance, session).invoke(this) }
  }

  /**
   * A later registration for the same provider id replaces the earlier one, a provider's own
   * handler included.
   */
  fun registerHandler(providerId: String, handler: (ClickInfo, Editor) -> Unit) { handlers[providerId] = handler }

  /** Listens to the clicks on [editor]'s entries. */
  fun editorBound(editor: Editor, model: CodeVisionModel) = model.click.advise(serviceLifetime, BackendCodeVisionHostListenerEditorBoundClosure(session, editor))

  fun handleClick(info: ClickInfo, editor: Editor) {
    // A click for a provider with no handler is ignored.
    handlers[info.providerId]?.invoke(info, editor)
  }

  /** The code-vision providers the host user switched off; a client hides them too. */
  class Settings {
    /**
     * One set for all sessions, since Settings has a single instance.
     */
    val disabledProviderIds = ViewableSet<String>()

    fun bindWithModel(session: ClientProjectSession) {
      val model = session.protocolModel.codeVisionSettingsModel
      // The subscription ends with this session's host service.
      disabledProviderIds.advise(getInstance(session).serviceLifetime, BackendCodeVisionHostSettingsBindWithModelClosure2(model))
    }

    companion object {
      val instance = Settings()
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendCodeVisionHost = session.getService(BackendCodeVisionHost::class.java)!!
  }
}
