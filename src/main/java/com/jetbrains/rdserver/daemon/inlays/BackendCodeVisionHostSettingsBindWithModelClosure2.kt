package com.jetbrains.rdserver.daemon.inlays

import com.jetbrains.rd.ide.model.CodeVisionSettingsModel
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IViewableSet

internal class BackendCodeVisionHostSettingsBindWithModelClosure2(private val settingsModel: CodeVisionSettingsModel) : (IViewableSet.Event<String>) -> Unit {
  // Mirrors additions and removals of the observed set into the model's disabled provider ids
  override fun invoke(event: IViewableSet.Event<String>) {
    when (event.kind) {
      AddRemove.Add -> settingsModel.disabledProviderIds.add(event.value)
      AddRemove.Remove -> settingsModel.disabledProviderIds.remove(event.value)
    }
  }
}
