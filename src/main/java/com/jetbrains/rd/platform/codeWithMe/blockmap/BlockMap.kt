package com.jetbrains.rd.platform.codeWithMe.blockmap

import kotlinx.serialization.KSerializer
import kotlinx.serialization.ProtoReader

/** A block of a file, known by the hash of its bytes, at [offset] in the file it belongs to. */
data class Chunk(val hash: String, val offset: Long, val length: Int) {
  companion object {
    /** Fields 1 hash, 2 offset, 3 length. */
    fun serializer(): KSerializer<Chunk> = KSerializer { reader ->
      var hash = ""
      // A field missing from the message keeps this zero default, and so does any field whose
      // number is not listed below.
      var offset = 0L
      var length = 0
      // Each tag is passed whole so reader.skip can step over fields this version does not know.
      readFields(reader) { field, tag ->
        when (field) {
          1 -> hash = reader.readString()
          2 -> offset = reader.readVarint()
          // toInt keeps only the low 32 bits of the varint.
          3 -> length = reader.readVarint().toInt()
          else -> reader.skip(tag)
        }
      }
      Chunk(hash, offset, length)
    }
  }
}

/** A file of a build: its path in the build and its chunks in order. */
data class FileInfo(val name: String, val chunks: List<Chunk> = emptyList()) {
  /**
   * Summed as Long so files over 2 GiB do not overflow. Chunks of 4 and 6 bytes give 10.
   */
  val size: Long get() = chunks.sumOf { it.length.toLong() }

  companion object {
    /** Fields 1 name, 2 chunks (repeated). */
    fun serializer(): KSerializer<FileInfo> = KSerializer { reader ->
      var name = ""
      val chunks = ArrayList<Chunk>()
      readFields(reader) { field, tag ->
        when (field) {
          1 -> name = reader.readString()
          // Each repeated field 2 is one nested message, appended in wire order, so chunks keep
          // the order they were sent in.
          2 -> chunks += Chunk.serializer().deserialize(reader.readMessage())
          else -> reader.skip(tag)
        }
      }
      FileInfo(name, chunks)
    }
  }
}

/** The block map of a folder: each file with its chunks. */
data class DirBlockMap(val fileInfos: List<FileInfo>) {
  companion object {
    /** Field 1 fileInfos (repeated). */
    fun serializer(): KSerializer<DirBlockMap> = KSerializer { reader ->
      val fileInfos = ArrayList<FileInfo>()
      readFields(reader) { field, tag -> if (field == 1) fileInfos += FileInfo.serializer().deserialize(reader.readMessage()) else reader.skip(tag) }
      DirBlockMap(fileInfos)
    }
  }
}

/**
 * Reads tags until the message ends. The field number is the tag without its low 3 wire-type bits,
 * so tag 26 is field 3 with wire type 2.
 */
private inline fun readFields(reader: ProtoReader, onField: (field: Int, tag: Int) -> Unit) {
  while (reader.hasMore()) {
    val tag = reader.readTag()
    onField(tag shr 3, tag)
  }
}

/** Where a chunk can be read locally: in [file] of the local folder [dir]. */
data class LocalChunk(val dir: String, val file: String, val chunk: Chunk)

/** The version of the build to download, and where its release files are published. */
data class DesiredVersion(val version: String, val releaseUrl: String)

/** The chunks of all local folders, by hash. */
fun createLocalBlockMaps(localDirs: Map<String, DirBlockMap>): Map<String, LocalChunk> {
  val result = HashMap<String, LocalChunk>()
  for ((dir, map) in localDirs) {
    for (info in map.fileInfos) {
      // The first folder, in map order, and the first file there that holds a hash wins. Later
      // copies of the same hash are ignored.
      for (chunk in info.chunks) result.putIfAbsent(chunk.hash, LocalChunk(dir, info.name, chunk))
    }
  }
  return result
}

/** The chunks of [info] that no local folder has, so they must be downloaded. */
fun findRemoteChunks(map: DirBlockMap, info: FileInfo, localMaps: Map<String, LocalChunk>): List<Chunk> =
  info.chunks.filter { it.hash !in localMaps }
