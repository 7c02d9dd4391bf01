package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress
import java.io.RandomAccessFile
import java.nio.file.Paths
import java.util.concurrent.RecursiveAction
import java.util.concurrent.RecursiveTask

/** Downloads one release file. */
class DownloadFile(private val name: String, private val getter: ReleaseGetter) : RecursiveTask<ByteArray>() {
  override fun compute(): ByteArray = getter.get(name)
}

/** Creates the output file of [info] at its full size. */
class CreateFileTask(private val info: FileInfo, private val outputPath: String) : RecursiveAction() {
  override fun compute() {
    val file = Paths.get(outputPath, info.name).toFile()
    file.parentFile?.mkdirs()
    RandomAccessFile(file, "rw").use { it.setLength(info.size) }
  }
}

/** Downloads [chunks] of [info] through their pointers into the chunk store and writes them, inflated, in place. */
class NetFileTask(
  private val info: FileInfo,
  private val chunks: List<Chunk>,
  private val pointers: Map<String, Chunk>,
  private val getter: ReleaseGetter,
  private val outputPath: String
) : RecursiveAction() {
  override fun compute() {
    RandomAccessFile(Paths.get(outputPath, info.name).toFile(), "rw").use { out ->
      for (chunk in chunks) {
        val pointer = pointers[chunk.hash] ?: throw RuntimeException("No pointer for chunk ${chunk.hash} of ${info.name}")
        out.seek(chunk.offset)
        out.write(ByteArray(chunk.length).also { decompress(getter.getChunk(pointer), it) })
      }
    }
  }
}

/** Copies the chunks of [info] that local folders have from their local files. */
class CopyChunksFromFileTask(
  private val localDirs: Map<String, DirBlockMap>,
  private val blockMap: DirBlockMap,
  private val localMaps: Map<String, LocalChunk>,
  private val info: FileInfo,
  private val outputPath: String
) : RecursiveAction() {
  override fun compute() {
    val local = info.chunks.mapNotNull { chunk -> localMaps[chunk.hash]?.let { chunk to it } }
    if (local.isEmpty()) return
    RandomAccessFile(Paths.get(outputPath, info.name).toFile(), "rw").use { out ->
      for ((chunk, source) in local) {
        val bytes = ByteArray(source.chunk.length)
        RandomAccessFile(Paths.get(source.dir, source.file).toFile(), "r").use { it.seek(source.chunk.offset); it.readFully(bytes) }
        out.seek(chunk.offset)
        out.write(bytes)
      }
    }
  }
}
