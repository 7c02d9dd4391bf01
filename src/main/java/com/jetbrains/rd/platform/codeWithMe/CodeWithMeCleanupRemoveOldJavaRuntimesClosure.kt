package com.jetbrains.rd.platform.codeWithMe

import java.nio.file.Path

/** The runtime this process runs on is never removed. */
internal class CodeWithMeCleanupRemoveOldJavaRuntimesClosure(private val jbrInUse: Path?) : (Path) -> Boolean {
  /**
   * True marks a folder other than the one in use. With none in use, every folder passes.
   */
  override fun invoke(folder: Path): Boolean = jbrInUse == null || folder.toAbsolutePath().normalize() != jbrInUse.toAbsolutePath().normalize()
}
