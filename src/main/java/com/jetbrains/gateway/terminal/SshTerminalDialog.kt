/*
 * Shows an SSH shell inside a dialog with no buttons and no custom title pane. During init,
 * createCenterPanel starts a terminal runner from the given config and returns its widget as the
 * dialog content. When the remote shell process exits, the dialog closes itself on the UI thread.
 */
package com.jetbrains.gateway.terminal

import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.config.unified.SshConfig
import com.intellij.openapi.application.ModalityState
import com.intellij.util.application
import javax.swing.Action
import javax.swing.BorderFactory
import javax.swing.JComponent
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import org.jetbrains.plugins.terminal.shellStartupOptions

class SshTerminalDialog(private val sshConfig: SshConfig, @NlsContexts.DialogTitle dialogTitle: String)
  : DialogWrapper(null, null, false, DialogWrapper.IdeModalityType.IDE, false) {

  init {
    title = dialogTitle
    // DialogWrapper.init builds the content through createCenterPanel, so the SSH session starts
    // here, before the size is applied.
    super.init()
    setSize(600, 400)
    isUndecorated = false
  }

  override fun createActions(): Array<Action> {
    // An empty array leaves the dialog without OK or Cancel buttons, so it closes only when the
    // shell exits or the window is closed.
    return arrayOf()
  }

  override fun createTitlePane(): JComponent? {
    return null
  }

  override fun createCenterPanel(): JComponent {
    val project = ProjectManager.getInstance().defaultProject
    val optionsProvider = SshConsoleOptionsProvider()
    val credentials = sshConfig.copyToCredentials()

    val runner = SshTerminalDirectRunner(project, credentials, optionsProvider.charset)
    val widget = runner.startShellTerminalWidget(disposable, shellStartupOptions(null), true)
    val terminalComponent = widget.component
    terminalComponent.requestFocus()

    // The callback runs once a connector exists; if it is not a process connector, or it has no
    // process, the dialog is never closed automatically.
    widget.ttyConnectorAccessor.executeWithTtyConnector { ttyConnector ->
      val proc = ShellTerminalWidget.getProcessTtyConnector(ttyConnector)?.process
      proc?.onExit()?.whenComplete { _, _ ->
        application.invokeLater({
                                            close(DialogWrapper.OK_EXIT_CODE)
                                          }, ModalityState.stateForComponent(terminalComponent))
      }
    }
    return terminalComponent.apply {
      border = BorderFactory.createEmptyBorder()
      putClientProperty("isVisualPaddingCompensatedOnComponentLevel", false)
    }
  }
}
