// Stand-in for the RPC kernel: written from the callers in this project.
package fleet.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.ProtoReader
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A clock with no entries: there is no kernel to tick it. */
class CompressedVectorClock {
  companion object {
    fun serializer(): KSerializer<CompressedVectorClock> = object : KSerializer<CompressedVectorClock> {
      override fun deserialize(reader: ProtoReader): CompressedVectorClock = CompressedVectorClock()
      override fun serialize(value: CompressedVectorClock): JsonElement = JsonObject(emptyMap())
      override fun deserialize(element: JsonElement): CompressedVectorClock = CompressedVectorClock()
    }
  }
}

class WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement) {
  companion object Key : CoroutineContext.Key<WithoutCausalityContextElement>
}
