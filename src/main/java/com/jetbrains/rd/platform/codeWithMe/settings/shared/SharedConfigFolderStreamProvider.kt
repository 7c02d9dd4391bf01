package com.jetbrains.rd.platform.codeWithMe.settings.shared

import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path

/** Reads settings files from a config folder shared with the other side of the session. */
class SharedConfigFolderStreamProvider(private val root: Path) {
  /** Only regular, readable files inside the shared folder are read. */
  fun checkFile(file: Path): Boolean {
    // Normalizing first makes a path like root/../x fail the prefix check.
    val normalized = file.toAbsolutePath().normalize()
    if (!normalized.startsWith(root.toAbsolutePath().normalize()) || !Files.isRegularFile(normalized) || !Files.isReadable(normalized)) return false
    return try {
      // Compares real paths, so a link inside the folder that points outside it is refused.
      normalized.toRealPath().startsWith(root.toAbsolutePath().toRealPath())
    }
    catch (e: IOException) {
      // A path that cannot be resolved is not read.
      false
    }
  }

  /** Reads [fileSpec] and passes its stream to [consumer]; false when there is no such file. */
  fun read(fileSpec: String, consumer: (InputStream?) -> Unit): Boolean {
    // Path.resolve returns an absolute fileSpec unchanged, which checkFile then refuses.
    val file = root.resolve(fileSpec)
    if (!checkFile(file)) {
      // The consumer still runs, with null, when the file is refused.
      consumer(null)
      return false
    }
    SharedConfigFolderUtil.ioWithRetries(SharedConfigFolderStreamProviderReadClosure(file)) { stream -> stream.use { consumer(it) }; true }
    return true
  }

  /** Hands each accepted file under [path] to [processor] until it returns false. */
  fun processChildren(path: String, filter: (String) -> Boolean, processor: (String, InputStream, Boolean) -> Boolean): Boolean {
    val dir = root.resolve(path)
    // A missing folder has no children; this counts as success.
    if (!Files.isDirectory(dir)) return true
    Files.walkFileTree(dir, SharedConfigFolderStreamProviderProcessChildrenClosure(filter, this, processor))
    return true
  }
}
