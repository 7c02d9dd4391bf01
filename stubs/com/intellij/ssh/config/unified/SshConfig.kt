// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh.config.unified

import com.intellij.remote.RemoteCredentials

class SshConfig(val host: String, val port: Int = 22, val username: String? = null) {
  fun copyToCredentials(): RemoteCredentials = object : RemoteCredentials {
    override fun getHost(): String = this@SshConfig.host
    override fun getPort(): Int = this@SshConfig.port
    override fun getUserName(): String? = username
  }
}
