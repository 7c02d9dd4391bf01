/*
 * Carries one long and encodes it two ways through a hand-written serializer. Protobuf reads field
 * 1 as a varint, and JSON stores the value under lastQueuedRequest as a string.
 */
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.KSerializer
import kotlinx.serialization.ProtoReader
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The id of the client's last queued request, sent with an RPC call so the backend applies it first. */
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long) {
  companion object {
    /** Field 1 (JSON field lastQueuedRequest). */
    fun serializer(): KSerializer<PatchEngineSynchronizationData> = object : KSerializer<PatchEngineSynchronizationData> {
      override fun deserialize(reader: ProtoReader): PatchEngineSynchronizationData {
        var id = 0L
        // A tag's field number is tag shr 3; for tag 8, 8 shr 3 = 1, so the varint is read. Other
        // fields are skipped, and a missing field leaves 0.
        while (reader.hasMore()) reader.readTag().let { if (it shr 3 == 1) id = reader.readVarint() else reader.skip(it) }
        return PatchEngineSynchronizationData(id)
      }

      // The long is written as a string primitive, and the reader below parses it back with
      // toLong.
      override fun serialize(value: PatchEngineSynchronizationData): JsonElement =
        JsonObject(mapOf("lastQueuedRequest" to JsonPrimitive(value.lastQueuedRequest.toString())))

      // Throws on a non-object element, a missing key, or a value that is not a valid long.
      override fun deserialize(element: JsonElement): PatchEngineSynchronizationData =
        PatchEngineSynchronizationData(((element as JsonObject).fields.getValue("lastQueuedRequest") as JsonPrimitive).content.toLong())
    }
  }
}
