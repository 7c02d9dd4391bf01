// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** The client's session with the backend: one protocol, shared in this process with the backend's side. */
class FrontendAppSession(val protocol: IProtocol) {
  val isDisposed: Boolean get() = !protocol.lifetime.isAlive

  companion object {
    @JvmStatic var current: FrontendAppSession = FrontendAppSession(Protocol("session", Lifetime.Eternal))
  }
}

class FrontendProjectSession(val project: Project, val appSession: FrontendAppSession)

val Project.frontendProjectSession: FrontendProjectSession get() = FrontendProjectSession(this, FrontendAppSession.current)

@JvmName("frontendProjectSessionOf")
fun Project.getFrontendProjectSession(): FrontendProjectSession = frontendProjectSession

val FrontendProjectSession.protocolModel: IProtocol get() = appSession.protocol

fun getFrontendSessionOrNull(application: Application): FrontendAppSession? = FrontendAppSession.current

val ClientAppSession.protocol: IProtocol get() = (this as? ClientAppSessionImpl)?.protocol ?: FrontendAppSession.current.protocol
