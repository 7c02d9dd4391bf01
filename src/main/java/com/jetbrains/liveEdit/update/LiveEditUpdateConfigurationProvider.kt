package com.jetbrains.liveEdit.update

import com.intellij.execution.configurations.RunProfile
import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration
import com.intellij.xdebugger.XDebugProcess
import com.jetbrains.debugger.wip.ChromeDebugProcess
import com.jetbrains.liveEdit.LiveEditOptions
import com.jetbrains.liveEdit.UpdatePolicy
import com.jetbrains.nodejs.run.NodeJsRunConfiguration

/**
 * The configuration the live edit options give: the Chrome settings for Chrome processes, the
 * Node.js settings for other JavaScript processes; a restart reruns the debug session.
 */
class LiveEditUpdateConfigurationProvider : UpdateConfigurationProvider() {
  override fun getConfiguration(debugProcess: XDebugProcess): UpdateConfiguration? {
    val options = LiveEditOptions.getInstance()
    // Chrome is tested first, so a Chrome process that is also a JavaScript process takes the
    // Chrome settings. Other processes get null, meaning no configuration.
    return when (debugProcess) {
      is ChromeDebugProcess -> OptionsConfiguration(if (options.isChromeUpdateOnChanges) UpdatePolicy.AUTO else UpdatePolicy.MANUAL,
                                                    options.chromeAutoDelay, options.isChromeUpdateJSOnChanges)
      is JavaScriptDebugProcess<*> -> OptionsConfiguration(if (options.isNodeUpdateOnChanges) UpdatePolicy.AUTO else UpdatePolicy.MANUAL,
                                                           options.nodeAutoDelay, true)
      else -> null
    }
  }

  /** The configurations that start the processes above: browser debugging and Node.js runs. */
  override fun isSupported(runProfile: RunProfile): Boolean = runProfile is JavaScriptDebugConfiguration || runProfile is NodeJsRunConfiguration

  /**
   * Every configuration from this provider has the same restart behaviour.
   */
  private class OptionsConfiguration(policy: UpdatePolicy, autoDelay: Int, private val includeJS: Boolean) : UpdateConfiguration(policy, autoDelay) {
    override fun includeJSInAutoUpdate() = includeJS

    /**
     * Reruns the whole debug session in place of an in-place update.
     */
    override fun restart(debugProcess: XDebugProcess) = debugProcess.session.rerun()
  }
}
