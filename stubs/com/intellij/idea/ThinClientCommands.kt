// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.openapi.components.service
import com.intellij.ssh.config.unified.SshConfig
import com.jetbrains.gateway.ssh.TerminalFacade

/** The launcher's and the thin client's commands: open an SSH terminal on a host, navigate to a backend item by id. */
object ThinClientCommands {
  fun sshTerminal(host: String): Boolean {
    service<TerminalFacade>().showDialog(SshConfig(host), "SSH terminal: $host")
    return true
  }
}
