// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.openapi.project.Project
import java.nio.file.Path

/** `open FILE`: what the host shows of a file it opens. */
object OpenFileCommand {
  @JvmStatic
  fun run(project: Project, file: Path): Boolean {
    System.err.println("no file type is registered for $file")
    return false
  }
}
