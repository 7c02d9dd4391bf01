// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
}

class CliResult(val exitCode: Int, val message: String?)
