// Stand-in for the host platform: written from the callers in this project.
package com.intellij.usages

import com.intellij.openapi.vfs.VirtualFile

/** One found usage: where it is. */
interface Usage {
  val file: VirtualFile?
  val line: Int
}
