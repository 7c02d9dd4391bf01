/*
 * Calls reset on the configurable each time it is invoked; the Unit argument is ignored.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable

internal class BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x2(
    private val configurable: Configurable,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        configurable.reset()
    }
}
