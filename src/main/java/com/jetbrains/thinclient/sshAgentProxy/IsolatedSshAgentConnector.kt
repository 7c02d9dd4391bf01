package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.JSch
import com.jcraft.jsch.KeyPair
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.*
import java.io.File
import java.nio.file.Path

/** A private ssh-agent that holds only the key chosen for forwarding and answers from it; without its binaries it is not available. */
class IsolatedSshAgentConnector private constructor(private val binariesDirectory: () -> File) : Connector {
  private val keys = mutableListOf<File>()

  override fun getName(): String = "isolated-ssh-agent"

  /**
   * Checked on each call, since the directory is supplied by a function.
   */
  override fun isAvailable(): Boolean = binariesDirectory().resolve("ssh-agent").exists()

  /** Answers an agent request (identities or a signature) from the keys added; other requests fail. */
  override fun query(buffer: Buffer) {
    // From the start, the length prefix is skipped and the command byte is read.
    buffer.rewind()
    buffer.getInt()
    val command = buffer.getByte()
    // Keys are loaded from their files on every query. Encrypted keys are skipped because nothing
    // asks for a passphrase.
    val pairs = keys.map { KeyPair.load(JSch(), it.path) }.filterNot { it.isEncrypted }
    // Only a sign request carries a key blob, which comes before the data to sign.
    val blob = if (command == SSH_AGENTC_SIGN_REQUEST.value.toInt()) buffer.getString() else null
    val key = blob?.let { b -> pairs.firstOrNull { it.publicKeyBlob.contentEquals(b) } }
    val answer = Buffer(1024)
    when {
      command == SSH_AGENTC_REQUEST_IDENTITIES.value.toInt() -> {
        answer.putByte(SSH_AGENT_IDENTITIES_ANSWER.value)
        answer.putInt(pairs.size)
        // The answer is the key count, then a blob and comment per key. Each key reserves its blob
        // size plus 1024 for the comment and length fields.
        pairs.forEach { answer.checkFreeSize(it.publicKeyBlob.size + 1024); answer.putString(it.publicKeyBlob); answer.putString(it.publicKeyComment.toByteArray()) }
      }
      key != null -> {
        // Signs the next string of the request, the data to sign.
        val signature = key.getSignature(buffer.getString())
        answer.checkFreeSize(signature.size + 16)
        answer.putByte(SSH_AGENT_SIGN_RESPONSE.value)
        answer.putString(signature)
      }
      else -> answer.putByte(SSH_AGENT_FAILURE.value)
    }
    // The answer is written over the request in the same buffer.
    buffer.reset()
    buffer.checkFreeSize(answer.length)
    buffer.putByte(answer.buffer, 0, answer.length)
  }

  fun clearKeys() = keys.clear()

  fun addSshKey(key: File) {
    // A key added twice is listed twice in the identities answer.
    keys += key
  }

  /** The passphrase prompt handed to the connector; it has no members and asks nothing (encrypted keys are skipped). */
  class AskPassSupport

  companion object {
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport()

    fun createConnector(askPass: AskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector = IsolatedSshAgentConnector(binariesDirectory)
  }
}

/** Where the ssh-agent binaries shipped for Windows are. */
object MsysSshAgentBinariesLocator {
  /**
   * Without the property, the path starts from the working directory.
   */
  val msysSshAgentDirectory: Path get() = Path.of(System.getProperty("host.home.path", "."), "lib", "ssh-agent")
}
