// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs

import com.intellij.openapi.fileTypes.FileType

interface VirtualFileWithAssignedFileType {
  fun getAssignedFileType(): FileType?
}
