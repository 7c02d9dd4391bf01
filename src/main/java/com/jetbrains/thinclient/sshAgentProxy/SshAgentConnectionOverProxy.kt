package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestArgs
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** An ssh-agent reached through an agent proxy. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  override fun requestIdentities(): List<SshIdentity> = proxy.identities.map { SshIdentity(it.blob, it.comment) }

  override fun sign(arg: SignRequestArgs): SignRequestResult =
    proxy.sign(arg.blob, arg.data)?.let { SuccessSignRequestResult(it) } ?: FailureSignRequestResult()
}
