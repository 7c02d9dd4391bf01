package com.jetbrains.rd.platform.codeWithMe

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime

/** A runtime folder with the time it was last changed; null when that cannot be read. */
internal object CodeWithMeCleanupRemoveOldJavaRuntimesClosure2 : (Path) -> Pair<Path, FileTime>? {
  /**
   * An unreadable time yields null in place of an exception.
   */
  override fun invoke(folder: Path): Pair<Path, FileTime>? =
    try { folder to Files.getLastModifiedTime(folder) } catch (e: IOException) { null }
}
