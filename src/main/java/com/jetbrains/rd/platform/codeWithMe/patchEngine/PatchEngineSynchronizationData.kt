package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.KSerializer

/** The id of the client's last queued request, sent with an RPC call so the backend applies it first. */
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long) {
  companion object {
    fun serializer(): KSerializer<PatchEngineSynchronizationData> = object : KSerializer<PatchEngineSynchronizationData> {}
  }
}
