/*
 * Points the backend at a temporary log directory through the host.log.path system property and
 * connects a guest. The guest sends its own log, then asks for logs through logsRequest. The
 * answer names the guest's files, and the backend's logs arrive as one zip on toClient. The set of
 * backend-logs entries in the temp directory must afterwards equal the set from before, so any
 * directory made for the zip is gone.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipInputStream

class LogsTest {
  @Test
  fun `a guest's logs request gets the backend's logs as one zip and names the guest's logs, and the temporary directory goes`() {
    val project = Main.start(Path.of(""))
    val logs = Files.createTempDirectory("log")
    Files.writeString(logs.resolve("host.log"), "started")
    Files.createDirectories(logs.resolve("threadDumps"))
    Files.writeString(logs.resolve("threadDumps/dump.txt"), "main")
    // The backend logs the zip is expected to hold are the files written into this directory
    // above.
    System.setProperty("host.log.path", logs.toString())
    val model = ClientSessionsManager.connect(project, ClientId("support")).protocolModel.fileTransmissionModel
    val received = mutableListOf<RdTransmittedFile>()
    model.toClient.advise(Lifetime.Eternal) { received += it }
    // Snapshot of the backend-logs entries that already exist, so leftovers from other runs don't
    // fail the final check.
    val logsOfTemp = File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("backend-logs") }!!.toSet()

    model.toBackend.fire(RdTransmittedFile("client.log", "joined".toByteArray()))
    // The property is cleared even if the request fails, so it cannot leak into later tests.
    val answer = try { runBlocking { model.logsRequest.startSuspending(project.getRdProjectId()) } } finally { System.clearProperty("host.log.path") }

    assertEquals(listOf("client.log"), answer)
    val entries = ZipInputStream(received.single().content.inputStream()).use { zip ->
      generateSequence { zip.nextEntry }.map { it.name to String(zip.readBytes()) }.toSet()
    }
    // Entries sit under backend-log/ and keep their relative paths, including the threadDumps
    // subdirectory.
    assertEquals(setOf("backend-log/host.log" to "started", "backend-log/threadDumps/dump.txt" to "main"), entries)
    assertEquals(logsOfTemp, File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("backend-logs") }!!.toSet())
  }
}
