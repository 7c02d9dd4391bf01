package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** The id of the client's last queued request, sent with an RPC call so the backend applies it first. */
@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long)
