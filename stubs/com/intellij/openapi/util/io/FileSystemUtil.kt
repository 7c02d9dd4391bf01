// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.io

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.attribute.BasicFileAttributes

object FileSystemUtil {
  /** The attributes of the file itself (a link is not followed); null when it cannot be read. */
  @JvmStatic
  fun getAttributes(file: File): FileAttributes? = try {
    val a = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    FileAttributes(a.isDirectory, a.isSymbolicLink, a.size(), a.lastModifiedTime().toMillis())
  }
  catch (e: IOException) {
    null
  }
}
