package com.jetbrains.thinclient.fs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFileSystem
import com.jetbrains.codeWithMe.model.virtualFileSystemModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdclient.client.protocol
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import com.jetbrains.thinclient.util.makeClientPart

/** The backend's files on the client, read-only; their content comes from the backend by file id. */
class ThinClientVirtualFileSystem() : VirtualFileSystem() {
  private val contents = ConcurrentHashMap<RdFileId, () -> ByteArray>()
  /** One file per file the backend sent, by id. */
  internal val files = ConcurrentHashMap<RdFileId, ThinClientVirtualFile>()

  /** The client's session makes it: it keeps a file for each file the backend sends, while the backend keeps it. */
  constructor(session: ClientAppSession) : this() {
    session.protocol.virtualFileSystemModel.files.view(session.protocol.lifetime) { fileLifetime, id, properties ->
      val fileId = RdFileId(id.toInt())
      // Read on each stream request; content left null reads as an empty file.
      registerContent(fileId) { properties.content ?: ByteArray(0) }
      makeClientPart(ThinClientVirtualFileSystem::class.java, { "backend file ${properties.path} is not shown" }) { files[fileId] = ThinClientVirtualFile(this, fileId, properties) }
      // Both maps drop the id, so later reads throw FileNotFoundException.
      fileLifetime.onTermination { files.remove(fileId); contents.remove(fileId) }
    }
  }

  override fun getProtocol(): String = PROTOCOL

  fun registerContent(fileId: RdFileId, content: () -> ByteArray) {
    contents[fileId] = content
  }

  fun getInputStream(fileId: RdFileId): InputStream =
    ByteArrayInputStream(contents[fileId]?.invoke() ?: throw FileNotFoundException("no content for backend file $fileId"))

  companion object {
    const val PROTOCOL = "thinclient"
  }
}
