package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import javax.swing.JComponent
import javax.swing.JLabel

/** Asks whether a process on the backend may use this machine's ssh-agent; [show] returns 0 when it may. */
class SshAuthRequestDialog(private val scope: CoroutineScope, private val state: AuthDialogState, private val requester: SshRequesterProcessInfo) {
  private var accessType = state.accessType

  private val dialog = object : DialogWrapper(null, false, IdeModalityType.IDE) {
    init {
      title = "SSH agent access"
      init()
    }

    override fun createCenterPanel(): JComponent = JLabel("Process ${requester.pid} ${requester.commandLine.orEmpty()} asks to use your SSH keys")
  }

  fun show(): Int {
    dialog.show()
    return dialog.exitCode
  }

  fun applyChangesToState() {
    state.accessType = accessType
  }
}
