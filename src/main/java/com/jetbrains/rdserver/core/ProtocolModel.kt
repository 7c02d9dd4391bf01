@file:JvmName("ProtocolModelKt")
package com.jetbrains.rdserver.core

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSession
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val PROTOCOL = Key.create<IProtocol>("rdserver.protocol")

/** The protocol root of a client: one per application session, shared by its project sessions; it ends with the session. */
val ClientSession.protocolModel: IProtocol
  get() {
    val appSession: ClientAppSession = (this as? ClientProjectSession)?.appSession ?: this as ClientAppSession
    return synchronized(appSession) {
      appSession.getUserData(PROTOCOL) ?: run {
        val lifetime = LifetimeDefinition()
        Disposer.register(appSession, Disposable { lifetime.terminate() })
        Protocol(appSession.clientId.value, lifetime).also { appSession.putUserData(PROTOCOL, it) }
      }
    }
  }
