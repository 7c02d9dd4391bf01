package com.jetbrains.rdserver.diagnostics

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipInputStream

class LogsTest {
  @Test
  fun `the backend's logs reach the client as one zip with unique names, and the temporary directory goes`() {
    val project = Main.start(java.nio.file.Path.of(""))
    val guest = ClientSessionsManager.connect(project, ClientId("support"))
    val received = mutableListOf<RdTransmittedFile>()
    guest.protocolModel.fileTransmissionModel.toClient.advise(Lifetime.Eternal) { received += it }
    val logs = Files.createTempDirectory("log")
    Files.writeString(logs.resolve("host.log"), "started")
    Files.createDirectories(logs.resolve("threadDumps"))
    Files.writeString(logs.resolve("threadDumps/dump.txt"), "main")
    val logsOfTemp = File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("backend-logs") }!!.toSet()

    runBlocking {
      BackendDiagnosticsUtil.getLogsFromBackend(guest, listOf(Triple(logs.resolve("host.log").toFile(), "host", ".log"),
                                                               Triple(logs.resolve("host.log").toFile(), "host", ".log"),
                                                               Triple(logs.resolve("threadDumps").toFile(), "dumps", ""),
                                                               Triple(logs.resolve("missing.log").toFile(), "missing", ".log")))
    }

    val entries = ZipInputStream(received.single().content.inputStream()).use { zip ->
      generateSequence { zip.nextEntry }.map { it.name to String(zip.readBytes()) }.toList()
    }
    assertEquals(listOf("host.log" to "started", "host2.log" to "started", "dumps/dump.txt" to "main"), entries)
    assertEquals(logsOfTemp, File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("backend-logs") }!!.toSet())
  }
}
