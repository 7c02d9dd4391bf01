package com.jetbrains.rdserver.unattendedHost.customization.controlCenter.tab

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** The control-center tab with the backend's output: the log messages it exported. */
class OutputGatewayTab {
  /**
   * The coroutine's appends and reads of logs lock this same builder.
   */
  private val output = StringBuilder()

  val logs: String get() = synchronized(output) { output.toString() }

  fun append(text: String) = synchronized(output) { output.append(text) }

  fun getControl(project: Project, lifetime: Lifetime): BeControl = OutputGatewayTabGetControlClosure(project, this, lifetime).invoke()
}
