package com.jetbrains.thinclient.execution.configurations

import com.intellij.execution.impl.RunManagerImpl
import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.intellij.openapi.project.Project

/** Stand-in run configurations shown while the backend's one is being changed. */
object ThinClientConfigurationStubs {
  /**
   * Each call adds a new settings object with the id as name; nothing here checks for one already
   * added.
   */
  fun createAndAddStubSettings(runManagerImpl: RunManagerImpl, project: Project, uniqueId: String): RunnerAndConfigurationSettingsImpl =
    RunnerAndConfigurationSettingsImpl(uniqueId).also { runManagerImpl.addConfiguration(it) }
}
