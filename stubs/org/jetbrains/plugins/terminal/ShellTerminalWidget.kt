// Stand-in for the terminal plug-in: written from the callers in this project.
package org.jetbrains.plugins.terminal

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.terminal.JBTerminalWidget
import com.intellij.terminal.ui.TerminalWidget
import com.intellij.ui.content.Content
import com.jediterm.terminal.ProcessTtyConnector
import com.jediterm.terminal.TtyConnector
import javax.swing.JComponent
import javax.swing.JPanel

/** A terminal running a shell. */
open class ShellTerminalWidget(val project: Project, val sessionName: String?) : JBTerminalWidget() {
  /** The panel that shows this terminal. */
  class TerminalPanel(private val widget: JBTerminalWidget) : JPanel() {
    val ttyConnector: TtyConnector? get() = widget.ttyConnector
  }

  val component: JComponent by lazy { TerminalPanel(this) }

  companion object {
    @JvmStatic fun asShellJediTermWidget(widget: JBTerminalWidget?): ShellTerminalWidget? = widget as? ShellTerminalWidget

    @JvmStatic fun asShellJediTermWidget(widget: TerminalWidget): ShellTerminalWidget? = JBTerminalWidget.asJediTermWidget(widget) as? ShellTerminalWidget

    @JvmStatic fun getProcessTtyConnector(connector: TtyConnector?): ProcessTtyConnector? =
      connector as? ProcessTtyConnector
  }
}

/** The tab of the terminal tool window a widget is shown in. */
class TerminalContainer(val widget: TerminalWidget, val content: Content?)

/** The terminals of a project's terminal tool window. */
class TerminalToolWindowManager(private val project: Project) {
  private val containers = LinkedHashMap<TerminalWidget, TerminalContainer>()

  val terminalWidgets: List<TerminalWidget> get() = containers.keys.toList()

  /**
   * The plug-in opens a new tab in the terminal tool window and starts a local shell there; this
   * stub only registers the widget with no tab content and ignores the directory, focus and
   * deferral arguments.
   */
  fun createLocalShellWidget(workingDirectory: String?, tabName: String?, requestFocus: Boolean, deferSessionStartUntilUiShown: Boolean): ShellTerminalWidget {
    val widget = ShellTerminalWidget(project, tabName)
    val newWidget = widget.asNewWidget()
    containers[newWidget] = TerminalContainer(newWidget, null)
    return widget
  }

  fun getContainer(widget: TerminalWidget): TerminalContainer? =
    containers.entries.firstOrNull { JBTerminalWidget.asJediTermWidget(it.key) === JBTerminalWidget.asJediTermWidget(widget) }?.value

  companion object {
    @JvmStatic fun getInstance(project: Project): TerminalToolWindowManager = project.getService(TerminalToolWindowManager::class.java)
      ?: project.getUserData(KEY) ?: TerminalToolWindowManager(project).also { project.putUserData(KEY, it) }

    private val KEY = Key.create<TerminalToolWindowManager>("TerminalToolWindowManager")
  }
}
