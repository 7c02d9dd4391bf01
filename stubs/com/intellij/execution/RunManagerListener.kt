// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution

import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.intellij.util.messages.Topic

/** Hears the run configurations added to and removed from a project. */
interface RunManagerListener {
  fun runConfigurationAdded(settings: RunnerAndConfigurationSettingsImpl) {}
  fun runConfigurationRemoved(settings: RunnerAndConfigurationSettingsImpl) {}

  companion object {
    @JvmField val TOPIC = Topic("run configurations", RunManagerListener::class.java)
  }
}
