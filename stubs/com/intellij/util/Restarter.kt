// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util

object Restarter {
  @Volatile var mainAppArgs: List<String> = emptyList()
    private set

  @JvmStatic fun setMainAppArgs(args: List<String>) { mainAppArgs = args }
}
