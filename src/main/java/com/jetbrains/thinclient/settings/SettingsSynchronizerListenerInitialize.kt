/*
 * Registers, through the synchronizer's onSync, a callback that passes the stored SettingsModel to
 * the listener's updateSettings whenever that callback runs.
 */
package com.jetbrains.thinclient.settings

import com.jetbrains.rd.ide.model.SettingsModel
import kotlinx.coroutines.CoroutineScope

internal class SettingsSynchronizerListenerInitialize(
    private val instance: SettingsSynchronizer,
    private val listener: SettingsSynchronizer.Listener,
    private val settingsModel:SettingsModel) {

  suspend operator fun invoke(scope: CoroutineScope) {
    instance.onSync {
      listener.updateSettings(settingsModel)
    }
  }
}
