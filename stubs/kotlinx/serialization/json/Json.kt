// Stand-in for the host platform: written from the callers in this project.
package kotlinx.serialization.json

import kotlinx.serialization.KSerializer

open class JsonElement

object JsonNull : JsonElement()

object Json {
  fun <T> encodeToJsonElement(serializer: KSerializer<T>, value: T): JsonElement = JsonNull
  fun <T> decodeFromJsonElement(deserializer: KSerializer<T>, element: JsonElement): T? = null
}
