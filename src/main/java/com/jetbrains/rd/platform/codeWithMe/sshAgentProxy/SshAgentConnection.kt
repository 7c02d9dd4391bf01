package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.SignRequestArgs
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity

/** An ssh-agent the session's agent requests are forwarded to. */
interface SshAgentConnection {
  fun requestIdentities(): List<SshIdentity>

  fun sign(arg: SignRequestArgs): SignRequestResult
}
