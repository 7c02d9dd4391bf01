// Stand-in for the serialization library: written from the callers in this project.
package kotlinx.serialization.protobuf

import kotlinx.serialization.KSerializer
import kotlinx.serialization.ProtoReader

object ProtoBuf {
  fun <T> decodeFromByteArray(deserializer: KSerializer<T>, bytes: ByteArray): T = deserializer.deserialize(ProtoReader(bytes))
}
