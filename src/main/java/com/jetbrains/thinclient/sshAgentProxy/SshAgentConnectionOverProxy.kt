/*
 * Adapts a jsch agent proxy to the SshAgentConnection interface.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** An ssh-agent reached through an agent proxy. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * Each identity becomes a pair of its public key blob and its comment, kept in the proxy's
   * order.
   */
  override fun requestIdentities(): List<Pair<ByteArray, ByteArray>> = proxy.identities.map { it.blob to it.comment }

  /**
   * A null signature from the proxy becomes FailureSignRequestResult. Any returned byte array
   * counts as success.
   */
  override fun sign(arg: SignRequestArg): SignRequestResult =
    proxy.sign(arg.keyBlob, arg.dataToSign)?.let { SuccessSignRequestResult(it) } ?: FailureSignRequestResult()
}
