// Stand-in for the serialization library: written from the callers in this project.
package kotlinx.serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.ProtoReader
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/** The same serializer, with JSON null for a null value. */
val <T : Any> KSerializer<T>.nullable: KSerializer<T?>
  get() = object : KSerializer<T?> {
    override fun deserialize(reader: ProtoReader): T? = this@nullable.deserialize(reader)
    override fun serialize(value: T?): JsonElement = if (value == null) JsonNull else this@nullable.serialize(value)
    override fun deserialize(element: JsonElement): T? = if (element == JsonNull) null else this@nullable.deserialize(element)
  }
