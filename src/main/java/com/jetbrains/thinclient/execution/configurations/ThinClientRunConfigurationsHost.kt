package com.jetbrains.thinclient.execution.configurations

import com.intellij.execution.impl.RunManagerImpl
import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.CodeWithMeRunConfigurationsModel
import com.jetbrains.codeWithMe.model.runConfigurationsModel
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** Mirrors the backend's run configurations into the client's run manager while the service lives. */
class ThinClientRunConfigurationsHost(val project: Project, val serviceLifetime: Lifetime) {
  /**
   * Backend key to the uniqueID of the client settings made for it.
   */
  val modelKeyToUniqueId = ConcurrentHashMap<String, String>()
  /** The client's run manager the backend's configurations are mirrored into. */
  val runManager = RunManagerImpl(project)

  /** The client's project session makes it, bound to the run-configurations model the backend fills. */
  constructor(session: ClientProjectSession) : this(session.project, session.appSession.protocol.lifetime) {
    bindWithModel(session.appSession.protocol.runConfigurationsModel, runManager)
  }

  fun bindWithModel(model: CodeWithMeRunConfigurationsModel, runManagerImpl: RunManagerImpl) {
    // Lasts for serviceLifetime; each configuration lives on the client while the model holds it,
    // and the closure runs when it leaves.
    model.configurations.view(serviceLifetime) { configurationLifetime, uniqueId, name ->
      val settings = RunnerAndConfigurationSettingsImpl(name)
      // Recorded before the settings reach the run manager.
      modelKeyToUniqueId[uniqueId] = settings.uniqueID
      runManagerImpl.addConfiguration(settings)
      configurationLifetime.onTermination(ThinClientRunConfigurationsHostBindWithModelClosure2x2(this, uniqueId, runManagerImpl, settings, model))
    }
  }
}
