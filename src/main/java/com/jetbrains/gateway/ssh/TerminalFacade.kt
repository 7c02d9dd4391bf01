package com.jetbrains.gateway.ssh

import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.config.unified.SshConfig

/** Opens a terminal on an SSH host, where the launcher has one. */
interface TerminalFacade {
  /**
   * Whether showDialog can open a terminal here.
   */
  val isTerminalSupported: Boolean

  fun showDialog(sshConfig: SshConfig, @NlsContexts.DialogTitle title: String)
}
