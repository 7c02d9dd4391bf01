// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh

import com.intellij.openapi.project.Project
import com.intellij.remote.RemoteCredentials
import com.intellij.ssh.channels.ShellChannel

/** Connects to no remote machine: the channels it opens belong to a stand-in session for the credentials' host. */
class ShellBuilder(private val host: String) {
  fun withAllocatePty(allocatePty: Boolean): ShellBuilder = this
  fun openChannel(): ShellChannel = ShellChannel(SshSession.forHost(host))
}

fun RemoteCredentials.connectionBuilder(project: Project?, passwordPrompt: Any? = null): ConnectionBuilder = ConnectionBuilder(host)
