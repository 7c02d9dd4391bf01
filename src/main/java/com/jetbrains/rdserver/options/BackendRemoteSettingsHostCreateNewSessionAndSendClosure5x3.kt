/*
 * Copies the configurable's current isModified value into the model's isModified property each
 * time it is invoked; the Unit argument is ignored.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.jetbrains.codeWithMe.model.ConfigurableModel

internal class BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x3(
    private val configurable: Configurable,
    private val configurableModel: ConfigurableModel,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        configurableModel.isModified.set(configurable.isModified)
    }
}
