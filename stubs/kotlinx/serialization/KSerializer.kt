// Stand-in for the serialization library: written from the callers in this project.
package kotlinx.serialization

import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.JsonElement

/** Reads a value from the fields of one protocol-buffers message; the serializers of JSON values also write and read those. */
fun interface KSerializer<T> {
  fun deserialize(reader: ProtoReader): T

  /**
   * Throws here unless overridden; kotlinx.serialization serializers write through an Encoder to
   * any format.
   */
  fun serialize(value: T): JsonElement = throw UnsupportedOperationException("read from protocol buffers only")

  fun deserialize(element: JsonElement): T = throw UnsupportedOperationException("read from protocol buffers only")
}

/** The fields of one protocol-buffers message: a tag (field number and wire type), then its value. */
class ProtoReader(private val bytes: ByteArray, private var pos: Int = 0, private val end: Int = bytes.size) {
  fun hasMore(): Boolean = pos < end

  /** The next field's tag: field number shl 3 or wire type. */
  fun readTag(): Int = readVarint().toInt()

  fun readVarint(): Long {
    var result = 0L
    var shift = 0
    while (true) {
      val b = bytes[pos++].toInt()
      result = result or ((b and 0x7F).toLong() shl shift)
      if (b and 0x80 == 0) return result
      shift += 7
    }
  }

  fun readString(): String {
    val length = readVarint().toInt()
    return String(bytes, pos, length, StandardCharsets.UTF_8).also { pos += length }
  }

  /** The embedded message that follows. */
  fun readMessage(): ProtoReader {
    val length = readVarint().toInt()
    return ProtoReader(bytes, pos, pos + length).also { pos += length }
  }

  /** Skips the value of a field of another number. */
  fun skip(tag: Int) {
    when (tag and 7) {
      0 -> readVarint()
      1 -> pos += 8
      2 -> pos += readVarint().toInt()
      5 -> pos += 4
      else -> throw IllegalArgumentException("wire type " + (tag and 7))
    }
  }
}
