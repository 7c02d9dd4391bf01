package com.jetbrains.thinclient.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.ExperimentalUI
import com.jetbrains.rd.ide.model.SettingsModel
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rdclient.client.protocol
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the client's UI settings in step with the backend's: each sync runs what was asked for on sync. The client's
 * session makes it when it starts; each change of the backend's settings is a sync.
 */
class SettingsSynchronizer(session: ClientAppSession) {
  /** Applies the backend's settings on the client. */
  interface Listener {
    fun updateSettings(model: SettingsModel)
  }

  /**
   * Copy-on-write: an action added during a sync runs from the next sync on.
   */
  private val syncActions = CopyOnWriteArrayList<() -> Unit>()

  init {
    val model = session.protocol.settingsModel
    // runBlocking holds the constructor until the new-UI listener is set up, before any settings
    // change is listened to.
    runBlocking { initialize(NewUiListener, model) }
    // Every change of the backend's settings runs all sync actions.
    model.settings.advise(session.protocol.lifetime) { sync() }
  }

  /** The backend's new-UI setting switches the client's UI. */
  private object NewUiListener : Listener {
    override fun updateSettings(model: SettingsModel) {
      // Without the key nothing changes. A value other than "true" (ignoring case) means the old
      // UI.
      val newUi = model.settings[NEW_UI_KEY]?.toBoolean() ?: return
      // Switches only when the mode differs, so an unchanged value does nothing.
      if (newUi != ExperimentalUI.isNewUI()) ExperimentalUI.getInstance().setNewUIInternal(newUi, false)
    }
  }

  fun onSync(action: () -> Unit) {
    syncActions += action
  }

  /** The backend's settings arrived. */
  fun sync() = syncActions.forEach { it() }

  suspend fun initialize(listener: Listener, settingsModel: SettingsModel) = coroutineScope {
    SettingsSynchronizerListenerInitialize(this@SettingsSynchronizer, listener, settingsModel)(this)
  }

  companion object {
    const val NEW_UI_KEY = "ide.experimental.ui"

    /** 0: the switch actions flip the current UI mode. */
    @JvmStatic fun shouldSetNewUi(): Int = 0

    /** Non-zero: the new UI is the requested mode. */
    @JvmStatic fun shouldEnableNewUi(): Int = 1
  }
}
