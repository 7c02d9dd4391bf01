// Stand-in for the host platform: written from the callers in this project.
package org.jetbrains.plugins.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jediterm.terminal.ProcessTtyConnector
import com.jediterm.terminal.TtyConnector
import java.util.function.Consumer
import javax.swing.JComponent
import javax.swing.JPanel

class ShellStartupOptions(val workingDirectory: String?)

fun shellStartupOptions(workingDirectory: String?): ShellStartupOptions = ShellStartupOptions(workingDirectory)

class TerminalTabState {
  @JvmField var myWorkingDirectory: String? = null
}

object TerminalUsageTriggerCollector {
  @JvmStatic fun triggerSshShellStarted(project: Project) {}
}

class TtyConnectorAccessor(private val connector: TtyConnector) {
  fun executeWithTtyConnector(consumer: Consumer<TtyConnector>) = consumer.accept(connector)
}

/** The terminal widget: a panel bound to the connector, which is closed with the widget's parent. */
class ShellTerminalWidget(val ttyConnector: TtyConnector) {
  class TerminalPanel(val ttyConnector: TtyConnector) : JPanel()

  val component: JComponent = TerminalPanel(ttyConnector)
  val ttyConnectorAccessor = TtyConnectorAccessor(ttyConnector)

  companion object {
    @JvmStatic fun getProcessTtyConnector(connector: TtyConnector?): ProcessTtyConnector? = connector as? ProcessTtyConnector
  }
}

abstract class AbstractTerminalRunner<T : Process>(@JvmField protected val myProject: Project) {
  abstract fun createProcess(options: ShellStartupOptions): T
  abstract fun createTtyConnector(process: T): TtyConnector
  abstract fun getDefaultTabTitle(): String
  open fun getCurrentWorkingDir(state: TerminalTabState?): String? = null

  fun startShellTerminalWidget(parent: Disposable, startupOptions: ShellStartupOptions, deferSessionStartUntilUiShown: Boolean): ShellTerminalWidget {
    val connector = createTtyConnector(createProcess(startupOptions))
    Disposer.register(parent) { connector.close() }
    return ShellTerminalWidget(connector)
  }
}
