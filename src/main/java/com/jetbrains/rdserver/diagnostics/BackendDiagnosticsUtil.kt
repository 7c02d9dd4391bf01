package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** Collects logs for a client's diagnostics request and sends them over. */
object BackendDiagnosticsUtil {
  /** The backend's log directory: the `host.log.path` setting. */
  fun logDirectory(): Path = Path.of(System.getProperty("host.log.path", System.getProperty("java.io.tmpdir") + "/remote-dev-log"))

  /** Zips the logs into [target]. */
  suspend fun collectLogsBackend(target: File, userLogs: List<Triple<File, String, String>>): File {
    // use closes the zip even on failure.
    Compressor.Zip(target).use { zip -> coroutineScope { BackendDiagnosticsUtilCollectLogsBackendClosure2x1x1x1(userLogs, UniqueNameGenerator(), zip).invoke(this) } }
    // Returned only after the zip is closed, so it is complete.
    return target
  }

  /** Zips the backend's logs in a temporary directory and sends the zip to the client; the directory goes whatever happens. */
  suspend fun getLogsFromBackend(session: ClientProjectSession,
                                 userLogs: List<Triple<File, String, String>> = listOf(Triple(logDirectory().toFile(), "backend-log", ""))) {
    // A fresh directory per call, so concurrent requests do not share files.
    val directory = Files.createTempDirectory("backend-logs").toFile()
    val done = BackendDiagnosticsUtilGetLogsFromBackendClosure2x1(directory)
    try {
      val zip = collectLogsBackend(File(directory, "backend-logs.zip"), userLogs)
      val host = coroutineScope { BackendDiagnosticsUtilGetLogsFromBackendTransmissionHostClosure2x1(session).invoke(this) }
      host.send(zip)
      // A null error tells the closure the send succeeded.
      done(Unit, null)
    }
    catch (e: Throwable) {
      // The closure sees the error first; the rethrow lets the caller see it too.
      done(Unit, e)
      throw e
    }
  }

  /** The log files the client has sent so far. */
  suspend fun getLogsFromClient(session: ClientProjectSession): List<RdTransmittedFile> =
    coroutineScope { BackendDiagnosticsUtilGetLogsFromClientFileTransmissionHostClosure2x1(session).invoke(this) }.receivedFiles
}
