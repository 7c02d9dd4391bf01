package com.jetbrains.thinclient.fs

import com.intellij.openapi.vfs.VirtualFileSystem
import com.jetbrains.rd.ide.model.RdFileId
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/** The backend's files on the client, read-only; their content comes from the backend by file id. */
class ThinClientVirtualFileSystem : VirtualFileSystem() {
  private val contents = ConcurrentHashMap<RdFileId, () -> ByteArray>()

  override fun getProtocol(): String = PROTOCOL

  fun registerContent(fileId: RdFileId, content: () -> ByteArray) {
    contents[fileId] = content
  }

  fun getInputStream(fileId: RdFileId): InputStream =
    ByteArrayInputStream(contents[fileId]?.invoke() ?: throw java.io.FileNotFoundException("no content for backend file $fileId"))

  companion object {
    const val PROTOCOL = "thinclient"
  }
}
