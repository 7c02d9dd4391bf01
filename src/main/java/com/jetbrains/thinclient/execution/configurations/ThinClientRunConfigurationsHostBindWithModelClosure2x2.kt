/*
 * Unbinds a run configuration that mirrors a model entry: it forgets the id mapping, removes the
 * settings from the run manager and, if the model reports a change in progress, selects a new stub
 * added under the same unique id.
 */
package com.jetbrains.thinclient.execution.configurations

import com.intellij.execution.impl.RunManagerImpl
import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.jetbrains.codeWithMe.model.CodeWithMeRunConfigurationsModel
import com.jetbrains.rd.util.lifetime.isAlive

internal class ThinClientRunConfigurationsHostBindWithModelClosure2x2(
    private val host: ThinClientRunConfigurationsHost,
    private val modelUniqueId: String,
    private val runManagerImpl: RunManagerImpl,
    private val settings: RunnerAndConfigurationSettingsImpl,
    private val model: CodeWithMeRunConfigurationsModel,
) : () -> Unit {
    override fun invoke() {
        // Does nothing once the service lifetime has ended, so no configuration is removed after
        // shutdown.
        if (!host.serviceLifetime.isAlive) return
        host.modelKeyToUniqueId.remove(modelUniqueId)
        runManagerImpl.removeConfiguration(settings)

        // While the configuration is being changed, keep a stub selected in its place
        val indicatingSync = model.configurationIsChanging.valueOrNull == true
        if (indicatingSync) {
            runManagerImpl.selectedConfiguration = ThinClientConfigurationStubs.createAndAddStubSettings(
                runManagerImpl,
                host.project,
                modelUniqueId,
            )
        }
    }
}
