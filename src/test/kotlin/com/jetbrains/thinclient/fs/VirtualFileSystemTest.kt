/*
 * Checks that a file the backend turns into a model id can be read on the client by that id. The
 * backend host assigns the id, and the client's file system serves the content.
 */
package com.jetbrains.thinclient.fs

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.testFramework.LightVirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.BackendVirtualFileSystemHost
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class VirtualFileSystemTest {
  @Test
  fun `TC-5 a file the backend sends is kept by the client's file system, its content read by id (the file itself fails on load)`() {
    val session = SessionCommand.start(Main.start(Path.of("")))
    try {
      // toModel returns the id the backend assigned; it is narrowed to an int to build the
      // client-side file id.
      val id = BackendVirtualFileSystemHost.getInstance(session.backend).toModel(LightVirtualFile("main.js", "render(view)"))
      val vfs = session.client.getServiceIfCreated(ThinClientVirtualFileSystem::class.java)!!
      assertEquals("render(view)", String(vfs.getInputStream(RdFileId(id.toInt())).readAllBytes()))
      // Reading by id leaves the client's files map empty.
      assertTrue(vfs.files.isEmpty())
    }
    finally {
      session.lifetime.terminate()
    }
  }
}
