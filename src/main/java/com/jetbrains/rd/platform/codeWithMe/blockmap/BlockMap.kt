package com.jetbrains.rd.platform.codeWithMe.blockmap

import kotlinx.serialization.Serializable

/** A block of a file, known by the hash of its bytes, at [offset] in the file it belongs to. */
@Serializable
data class Chunk(val hash: String, val offset: Long, val length: Int)

/** A file of a build: its path in the build and its chunks in order. */
@Serializable
data class FileInfo(val name: String, val chunks: List<Chunk> = emptyList()) {
  val size: Long get() = chunks.sumOf { it.length.toLong() }
}

/** The block map of a folder: each file with its chunks. */
@Serializable
data class DirBlockMap(val fileInfos: List<FileInfo>)

/** Where a chunk can be read locally: in [file] of the local folder [dir]. */
data class LocalChunk(val dir: String, val file: String, val chunk: Chunk)

/** The version of the build to download, and where its release files are published. */
data class DesiredVersion(val version: String, val releaseUrl: String)

/** The chunks of all local folders, by hash. */
fun createLocalBlockMaps(localDirs: Map<String, DirBlockMap>): Map<String, LocalChunk> {
  val result = HashMap<String, LocalChunk>()
  for ((dir, map) in localDirs) {
    for (info in map.fileInfos) {
      for (chunk in info.chunks) result.putIfAbsent(chunk.hash, LocalChunk(dir, info.name, chunk))
    }
  }
  return result
}

/** The chunks of [info] that no local folder has, so they must be downloaded. */
fun findRemoteChunks(map: DirBlockMap, info: FileInfo, localMaps: Map<String, LocalChunk>): List<Chunk> =
  info.chunks.filter { it.hash !in localMaps }
