// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh

import com.intellij.openapi.project.Project
import com.intellij.remote.RemoteCredentials
import com.intellij.ssh.channels.ShellChannel

/** Opens a shell on the machine: a local shell process of the connection. */
class ShellBuilder(private val connection: ConnectionBuilder) {
  /**
   * The pty flag is ignored; the shell never gets a terminal here.
   */
  fun withAllocatePty(allocatePty: Boolean): ShellBuilder = this
  fun openChannel(): ShellChannel = ShellChannel(connection.connect())
}

fun RemoteCredentials.connectionBuilder(project: Project?, passwordPrompt: Any? = null): ConnectionBuilder = ConnectionBuilder(this)
