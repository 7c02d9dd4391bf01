// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ide.vfs

import com.jetbrains.rd.ide.model.RdFileId

/** A file that exists on the other side of the protocol. */
interface IProtocolVirtualFile {
  val fileId: RdFileId
}
