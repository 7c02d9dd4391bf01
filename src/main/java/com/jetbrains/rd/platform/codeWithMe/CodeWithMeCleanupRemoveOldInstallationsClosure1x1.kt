/*
 * Serves as a file tree visitor over one build folder. Each entry that isJbrLink accepts, whether
 * a folder or a file, is resolved to its real path and recorded against the build folder's name in
 * the shared map.
 */
package com.jetbrains.rd.platform.codeWithMe

import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

/** Records the runtime each kept client build links to, with the build's folder name. */
internal class CodeWithMeCleanupRemoveOldInstallationsClosure1x1(
  private val keptJbrs: MutableMap<Path, String>,
  private val folder: Path
) : SimpleFileVisitor<Path>() {
  override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
    if (!CodeWithMeCleanup.isJbrLink(dir)) return FileVisitResult.CONTINUE
    keptJbrs[dir.toRealPath()] = folder.fileName.toString()
    // The link's target is not walked once recorded.
    return FileVisitResult.SKIP_SUBTREE
  }

  override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
    if (CodeWithMeCleanup.isJbrLink(file)) keptJbrs[file.toRealPath()] = folder.fileName.toString()
    return FileVisitResult.CONTINUE
  }

  /**
   * An entry that cannot be read does not stop the walk.
   */
  override fun visitFileFailed(file: Path, exc: IOException): FileVisitResult = FileVisitResult.CONTINUE
}
