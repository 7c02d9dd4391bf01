// Stand-in for the terminal plug-in: written from the callers in this project.
package org.jetbrains.plugins.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jediterm.terminal.TtyConnector

class ShellStartupOptions(val workingDirectory: String?)

fun shellStartupOptions(workingDirectory: String?): ShellStartupOptions = ShellStartupOptions(workingDirectory)

class TerminalTabState {
  @JvmField var myWorkingDirectory: String? = null
}

object TerminalUsageTriggerCollector {
  /**
   * Empty in this stub, so nothing is recorded; the plug-in's collector logs a usage statistics
   * event when an SSH shell starts.
   */
  @JvmStatic fun triggerSshShellStarted(project: Project) {}
}

abstract class AbstractTerminalRunner<T : Process>(@JvmField protected val myProject: Project) {
  abstract fun createProcess(options: ShellStartupOptions): T
  abstract fun createTtyConnector(process: T): TtyConnector
  abstract fun getDefaultTabTitle(): String
  open fun getCurrentWorkingDir(state: TerminalTabState?): String? = null

  fun startShellTerminalWidget(parent: Disposable, startupOptions: ShellStartupOptions, deferSessionStartUntilUiShown: Boolean): ShellTerminalWidget {
    val connector = createTtyConnector(createProcess(startupOptions))
    Disposer.register(parent) { connector.close() }
    return ShellTerminalWidget(myProject, getDefaultTabTitle()).apply { ttyConnector = connector }
  }
}
