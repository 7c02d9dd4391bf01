/*
 * Mirrors the project's run configurations into the client's configurations map, using each
 * configuration's name as both key and value. bindWithModel subscribes to run-manager additions
 * and removals, then seeds the map from every current setting. Because entries are keyed by name,
 * two configurations with the same name share one entry. The init block starts a closure on the
 * service's coroutine scope.
 */
package com.jetbrains.rdserver.execution.configurations

import com.intellij.execution.RunManagerListener
import com.intellij.execution.impl.RunManagerImpl
import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.runConfigurationsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch

/** The run configurations of the project as a client sees them: the run manager's, by name, following additions and removals. */
class BackendRunConfigurationsHost(val session: ClientProjectSession) : LifetimedService() {
  init {
    serviceLifetime.coroutineScope.launch { BackendRunConfigurationsHostClosure(this@BackendRunConfigurationsHost).invoke(this) }
  }

  fun bindWithModel() {
    val configurations = session.protocolModel.runConfigurationsModel.configurations
    // The connection is tied to this service, so the listener goes away with it. Subscribing
    // before seeding means an addition made in between is not missed; writing the same name twice
    // is harmless.
    session.project.messageBus.connect(this).subscribe(RunManagerListener.TOPIC, object : RunManagerListener {
      override fun runConfigurationAdded(settings: RunnerAndConfigurationSettingsImpl) { configurations[settings.name] = settings.name }
      // Removal is by name, so it drops the shared entry even if another configuration still has
      // that name.
      override fun runConfigurationRemoved(settings: RunnerAndConfigurationSettingsImpl) { configurations.remove(settings.name) }
    })
    RunManagerImpl.getInstanceImpl(session.project).allSettings.forEach { configurations[it.name] = it.name }
  }
}
