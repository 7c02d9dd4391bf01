// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs.newvfs.events

import com.intellij.openapi.vfs.VirtualFile

class VFilePropertyChangeEvent(requestor: Any?, private val changedFile: VirtualFile, val propertyName: String, val oldValue: Any?, val newValue: Any?) : VFileEvent(requestor) {
  override fun getFile(): VirtualFile = changedFile
}
