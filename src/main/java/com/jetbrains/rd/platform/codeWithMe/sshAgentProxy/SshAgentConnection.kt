package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArgs
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import java.nio.file.Files

/** An ssh agent the forwarder passes requests on to: its identities (key blob, comment) and signing. */
interface SshAgentConnection {
  /**
   * Each pair is a key blob and its comment as raw bytes; an empty list means no keys.
   */
  fun requestIdentities(): List<Pair<ByteArray, ByteArray>>
  /** The identities asked for by [args]' requester: the agent gives any requester the same. */
  fun requestIdentities(args: RequestIdentitiesArgs): List<Pair<ByteArray, ByteArray>> = requestIdentities()
  /**
   * Answers one sign request that was passed on.
   */
  fun sign(arg: SignRequestArg): SignRequestResult
}

/** A fresh socket path for a forwarded agent, in a new private temporary folder. */
fun generateAgentUnixSocketPath(): String =
  Files.createTempDirectory("ssh-agent").resolve("agent.sock").toString()
