package com.jetbrains.thinclient.execution.configurations

import com.intellij.execution.impl.RunManagerImpl
import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.CodeWithMeRunConfigurationsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** Mirrors the backend's run configurations into the client's run manager while the service lives. */
class ThinClientRunConfigurationsHost(val project: Project, val serviceLifetime: Lifetime) {
  val modelKeyToUniqueId = ConcurrentHashMap<String, String>()

  fun bindWithModel(model: CodeWithMeRunConfigurationsModel, runManagerImpl: RunManagerImpl) {
    model.configurations.view(serviceLifetime) { configurationLifetime, uniqueId, name ->
      val settings = RunnerAndConfigurationSettingsImpl(name)
      modelKeyToUniqueId[uniqueId] = uniqueId
      runManagerImpl.addConfiguration(settings)
      configurationLifetime.onTermination(ThinClientRunConfigurationsHostBindWithModelClosure2x2(this, uniqueId, runManagerImpl, settings, model))
    }
  }
}
