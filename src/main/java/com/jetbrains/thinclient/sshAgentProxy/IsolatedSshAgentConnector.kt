package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File

/** A private ssh-agent that holds only the key chosen for forwarding; without its binaries it is not available. */
class IsolatedSshAgentConnector private constructor(private val binariesDirectory: () -> File) : Connector {
  private val keys = mutableListOf<File>()

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = binariesDirectory().resolve("ssh-agent").exists()

  override fun query(buffer: Buffer) = throw AgentProxyException("the isolated ssh-agent is not running")

  fun clearKeys() = keys.clear()

  fun addSshKey(key: File) {
    keys += key
  }

  /** Asks for a key's passphrase when the agent needs it. */
  class AskPassSupport

  companion object {
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport()

    fun createConnector(askPass: AskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector = IsolatedSshAgentConnector(binariesDirectory)
  }
}

/** Where the ssh-agent binaries shipped for Windows are. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: java.nio.file.Path get() = java.nio.file.Path.of(System.getProperty("host.home.path", "."), "lib", "ssh-agent")
}
