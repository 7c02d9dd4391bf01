// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.impl

import com.intellij.openapi.project.Project

open class RunnerAndConfigurationSettingsImpl(val name: String)

/** The project's run configurations and the selected one. */
class RunManagerImpl(val project: Project) {
  private val settings = ArrayList<RunnerAndConfigurationSettingsImpl>()
  var selectedConfiguration: RunnerAndConfigurationSettingsImpl? = null

  val allSettings: List<RunnerAndConfigurationSettingsImpl> get() = settings.toList()

  fun addConfiguration(configuration: RunnerAndConfigurationSettingsImpl) { settings.add(configuration) }

  fun removeConfiguration(configuration: RunnerAndConfigurationSettingsImpl?) {
    settings.remove(configuration)
    if (selectedConfiguration === configuration) selectedConfiguration = null
  }
}
