/*
 * Applies the configurable's pending changes when invoked. A ConfigurationException is caught,
 * logged as a warning and passed to the host to show, so it never reaches the caller.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException

internal class BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x1(
    private val configurable: Configurable,
    private val host: BackendRemoteSettingsHost,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        try {
            configurable.apply()
        }
        catch (e: ConfigurationException) {
            BackendRemoteSettingsHost.LOG.warn(e)
            host.showOnApplyExceptionMessage(e, configurable)
        }
    }
}
