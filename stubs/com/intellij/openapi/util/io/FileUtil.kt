// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.io

import java.io.File
import java.nio.file.Files
import java.nio.file.Path

object FileUtil {
  @JvmStatic
  fun createTempDirectory(dir: File, prefix: String, suffix: String?, deleteOnExit: Boolean): File =
    Files.createTempDirectory(dir.toPath(), prefix + (suffix ?: "")).toFile().also { if (deleteOnExit) it.deleteOnExit() }

  /** Deletes the file or the folder with all it holds. */
  @JvmStatic
  fun delete(path: Path) {
    if (Files.notExists(path)) return
    Files.walk(path).use { files -> files.sorted(Comparator.reverseOrder()).forEach(Files::delete) }
  }
}
