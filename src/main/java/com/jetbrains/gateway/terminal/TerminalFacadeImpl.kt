/*
 * Implements the gateway terminal facade: it always reports terminal support and opens an
 * SshTerminalDialog for the given config and title.
 */
package com.jetbrains.gateway.terminal

import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.config.unified.SshConfig
import com.jetbrains.gateway.ssh.TerminalFacade

class TerminalFacadeImpl : TerminalFacade {
    override val isTerminalSupported: Boolean
        get() = true

    override fun showDialog(sshConfig: SshConfig, @NlsContexts.DialogTitle title: String) {
        SshTerminalDialog(sshConfig, title).show()
    }
}
