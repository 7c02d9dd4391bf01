// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.io

import java.io.Closeable
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

abstract class Compressor : Closeable {
  abstract fun addFile(entryName: String, file: File)

  fun addDirectory(prefix: String, directory: File) {
    directory.walkTopDown().filter { it.isFile }.forEach { addFile(prefix + "/" + it.relativeTo(directory).invariantSeparatorsPath, it) }
  }

  class Zip(file: File) : Compressor() {
    private val out = ZipOutputStream(file.outputStream())

    override fun addFile(entryName: String, file: File) {
      out.putNextEntry(ZipEntry(entryName))
      Files.copy(file.toPath(), out)
      out.closeEntry()
    }

    override fun close() = out.close()
  }
}
