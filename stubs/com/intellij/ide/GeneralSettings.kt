// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide

class GeneralSettings {
  var isConfirmExit: Boolean = true

  companion object {
    private val instance = GeneralSettings()
    @JvmStatic fun getInstance(): GeneralSettings = instance
  }
}
