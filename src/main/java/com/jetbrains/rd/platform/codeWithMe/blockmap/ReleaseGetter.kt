package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.InputStream
import java.net.URI

/** Reads the release files of [version]: whole, or a byte range of the chunk store. */
class ReleaseGetter(private val version: DesiredVersion) {
  private fun open(name: String, range: LongRange? = null): InputStream {
    val connection = URI("${version.releaseUrl.trimEnd('/')}/${version.version}/$name").toURL().openConnection()
    if (range != null) connection.setRequestProperty("Range", "bytes=${range.first}-${range.last}")
    return connection.getInputStream()
  }

  fun get(name: String): ByteArray = open(name).use { it.readAllBytes() }

  /** The stored (deflated) bytes of the chunk that [pointer] points to in the release's chunk store. */
  fun getChunk(pointer: Chunk): ByteArray =
    open(CHUNKS_FILE, pointer.offset until pointer.offset + pointer.length).use { it.readNBytes(pointer.length) }

  companion object {
    const val CHUNKS_FILE = "chunks"
  }
}
