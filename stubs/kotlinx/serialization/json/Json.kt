// Stand-in for the serialization library: written from the callers in this project.
package kotlinx.serialization.json

import kotlinx.serialization.KSerializer

/** A JSON value: null, a primitive's text or an object's fields. */
sealed class JsonElement

object JsonNull : JsonElement()

data class JsonPrimitive(val content: String) : JsonElement()

data class JsonObject(val fields: Map<String, JsonElement>) : JsonElement()

object Json {
  fun <T> encodeToJsonElement(serializer: KSerializer<T>, value: T): JsonElement = serializer.serialize(value)

  fun <T> decodeFromJsonElement(deserializer: KSerializer<T>, element: JsonElement): T = deserializer.deserialize(element)
}
