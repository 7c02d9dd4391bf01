@file:JvmName("ProtocolModelKt")
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol

/** The protocol root of a client: its application session's protocol, shared by its project sessions. */
val ClientAppSession.protocolModel: IProtocol get() = (this as ClientAppSessionImpl).protocol

/**
 * All project sessions of one client share their app session's protocol; the cast there throws
 * unless it is a ClientAppSessionImpl.
 */
val ClientProjectSession.protocolModel: IProtocol get() = appSession.protocolModel

val ClientAppSession.protocol: IProtocol get() = protocolModel
