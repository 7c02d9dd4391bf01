/*
 * Extension point through which providers give the update settings of debug processes; a null
 * configuration means the provider does not handle that process.
 */
package com.jetbrains.liveEdit.update

import com.intellij.execution.configurations.RunProfile
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.xdebugger.XDebugProcess

/**
 * Gives the update configuration of the debug processes it knows.
 */
abstract class UpdateConfigurationProvider {
  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<UpdateConfigurationProvider> = ExtensionPointName.create("com.jetbrains.liveEdit.updateConfigurationProvider")
  }

  abstract fun getConfiguration(debugProcess: XDebugProcess): UpdateConfiguration?

  abstract fun isSupported(runProfile: RunProfile): Boolean
}
