package com.jetbrains.rd.platform.codeWithMe

import java.nio.file.Path
import java.nio.file.attribute.FileTime

/** Logs each runtime with its place from the newest, and passes it on. */
internal object CodeWithMeCleanupRemoveOldJavaRuntimesClosure4 : (Int, Pair<Path, FileTime>) -> Pair<Path, FileTime> {
  override fun invoke(index: Int, runtime: Pair<Path, FileTime>): Pair<Path, FileTime> {
    // Only logs at debug level. The pair is returned unchanged.
    CodeWithMeCleanup.logger.debug("#$index ${runtime.first} ${runtime.second}")
    return runtime
  }
}
