// Stand-in for the serialization library: written from the callers in this project.
package kotlinx.serialization.builtins

import kotlinx.serialization.KSerializer

/** A list written as the repeated field 1, one embedded message an element. */
fun <T> ListSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = KSerializer { reader ->
  val result = ArrayList<T>()
  // Read-only here; kotlinx.serialization's ListSerializer also writes.
  while (reader.hasMore()) {
    val tag = reader.readTag()
    if (tag shr 3 == 1) result += elementSerializer.deserialize(reader.readMessage()) else reader.skip(tag)
  }
  result
}
