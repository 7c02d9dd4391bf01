// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appStarted() {}

  fun appFrameCreated(commandLineArgs: List<String>) {}

  companion object {
    @JvmField val TOPIC = Topic("application lifecycle", AppLifecycleListener::class.java)
  }
}

class CliResult(val exitCode: Int, val message: String?)
