// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile

/** The open text of a file; the stand-in keeps none. */
class FileDocumentManager {
  class CachedDocument(val modificationStamp: Long)

  fun getCachedDocument(file: VirtualFile): CachedDocument? = null

  companion object {
    private val instance = FileDocumentManager()
    @JvmStatic fun getInstance(): FileDocumentManager = instance
  }
}
