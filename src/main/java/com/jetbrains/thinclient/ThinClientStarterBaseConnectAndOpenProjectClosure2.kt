package com.jetbrains.thinclient

import com.intellij.ui.ExperimentalUI
import kotlinx.coroutines.CoroutineScope

// Persists the new-UI value that premain set for this session.
internal class ThinClientStarterBaseConnectAndOpenProjectClosure2(private val starter: ThinClientStarterBase) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Stores the value in effect now, whatever premain chose, as the persisted setting.
    ExperimentalUI.getInstance().setNewUIInternal(ExperimentalUI.isNewUI(), false)
    // Cleared only after the store, so the flag stays set if the store throws.
    starter.needsToStoreNewUiInStart = false
  }
}
