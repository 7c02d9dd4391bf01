package com.jetbrains.thinclient.settings

import com.jetbrains.rd.ide.model.SettingsModel
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the client's UI settings in step with the backend's: each sync runs what was asked for on sync. */
class SettingsSynchronizer {
  /** Applies the backend's settings on the client. */
  interface Listener {
    fun updateSettings(model: SettingsModel)
  }

  private val syncActions = CopyOnWriteArrayList<() -> Unit>()

  fun onSync(action: () -> Unit) {
    syncActions += action
  }

  /** The backend's settings arrived. */
  fun sync() = syncActions.forEach { it() }

  suspend fun initialize(listener: Listener, settingsModel: SettingsModel) = coroutineScope {
    SettingsSynchronizerListenerInitialize(this@SettingsSynchronizer, listener, settingsModel)(this)
  }

  companion object {
    /** 0: the switch actions flip the current UI mode. */
    @JvmStatic fun shouldSetNewUi(): Int = 0

    /** Non-zero: the new UI is the requested mode. */
    @JvmStatic fun shouldEnableNewUi(): Int = 1
  }
}
