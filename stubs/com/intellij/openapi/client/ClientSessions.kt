// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ClientSessionsKt")
package com.intellij.openapi.client

import com.intellij.openapi.application.Application

fun Application.sessions(kind: ClientKind): List<ClientAppSession> = ClientSessionsManager.getAppSessions(kind)
