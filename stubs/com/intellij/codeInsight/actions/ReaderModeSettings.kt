// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.actions

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project

/** The project's reader mode: where files open in it. */
@Service(Service.Level.PROJECT)
class ReaderModeSettings {
  @Volatile
  var mode: ReaderModeProvider.ReaderMode = ReaderModeProvider.ReaderMode.LIBRARIES_AND_READ_ONLY

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ReaderModeSettings = project.getService(ReaderModeSettings::class.java)
  }
}
