/*
 * Shows an IDE-modal dialog asking whether a backend process may use this machine's SSH agent, and
 * for how long. The choice starts from the saved state and is kept in a local field while the
 * dialog is open. It reaches the state only when applyChangesToState is called after show.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import java.awt.GridLayout
import javax.swing.ButtonGroup
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton

/** Asks whether a process on the backend may use this machine's ssh-agent, and for how long; [show] returns 0 when it may. */
class SshAuthRequestDialog(private val scope: CoroutineScope, private val state: AuthDialogState, private val requester: SshRequesterProcessInfo) {
  /**
   * A working copy of the choice, so the dialog itself never changes the saved state.
   */
  private var accessType = state.accessType

  private val dialog = object : DialogWrapper(null, false, IdeModalityType.IDE) {
    init {
      title = "SSH agent access"
      init()
    }

    override fun createCenterPanel(): JComponent = JPanel(GridLayout(0, 1)).apply {
      add(JLabel("Process ${requester.pid} ${requester.commandLine.orEmpty()} asks to use your SSH keys"))
      val group = ButtonGroup()
      for ((type, text) in listOf(ProvideAccessType.AllowForSession to "Allow for this session", ProvideAccessType.AllowForThisRequest to "Allow for this request only")) {
        // The button matching the current choice starts selected. Selecting a button copies its
        // type into accessType.
        add(JRadioButton(text, type == accessType).also { group.add(it); it.addItemListener { _ -> if (it.isSelected) accessType = type } })
      }
    }
  }

  fun show(): Int {
    dialog.showAndGet()
    return dialog.exitCode
  }

  fun applyChangesToState() {
    state.accessType = accessType
  }
}
