// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.util.messages.Topic

interface VirtualFileWithAssignedFileType {
  fun getAssignedFileType(): FileType?
}

object VirtualFileManager {
  @JvmField val VFS_CHANGES: Topic<BulkFileListener> = Topic.create("VFS changes", BulkFileListener::class.java)

  @JvmStatic fun constructUrl(protocol: String, path: String): String = "$protocol://$path"
}
