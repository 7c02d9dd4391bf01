/*
 * Zips the host's log folder, and optionally the guests' logs, into a temporary file off the UI
 * thread, then reveals it. The task's run blocks on collectZippedLogsFile, which calls the
 * overridable collectLogs, then hands the zip to openZippedLogsFile. Local files go in first and
 * guests' files after them, all in one stream that is closed before the file is returned.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.diagnostics.BackendDiagnosticsUtil
import kotlinx.coroutines.runBlocking
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

private val logger: Logger = Logger.getInstance(CodeWithMeCollectZippedLogsActionBase::class.java)

/**
 * Collects the logs into one zip file and reveals it; with [allowCollectingRemoteLogs] the logs the
 * guests of the project have sent are added, each in a folder named by the guest.
 */
open class CodeWithMeCollectZippedLogsActionBase(private val allowCollectingRemoteLogs: Boolean = false) : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    // Walking, zipping and the guests' logs take a while: a background task, not the UI thread
    ProgressManager.getInstance().run(object : Task.Backgroundable(e.project, templateText, false) {
      override fun run(indicator: ProgressIndicator) {
        // runBlocking lets the suspend helpers run on the task's worker thread; the false passed
        // above makes the task non-cancellable.
        runBlocking { openZippedLogsFile(collectZippedLogsFile(this@CodeWithMeCollectZippedLogsActionBase, e, allowCollectingRemoteLogs)) }
      }
    })
  }

  open suspend fun collectLogs(project: Project?, allowCollectingRemoteLogs: Boolean): File {
    // The log folder comes from the host.log.path property, or else from the relative path log.
    val logs = Path.of(System.getProperty("host.log.path", "log"))
    val zip = File.createTempFile("logs-", ".zip")
    ZipOutputStream(zip.outputStream()).use { out ->
      if (Files.isDirectory(logs)) {
        Files.walk(logs).use { files ->
          files.filter { Files.isRegularFile(it) }.forEach { file ->
            out.putNextEntry(ZipEntry(logs.relativize(file).toString()))
            Files.copy(file, out)
            out.closeEntry()
          }
        }
      }
      if (allowCollectingRemoteLogs && project != null) {
        for (session in ClientSessionsManager.getProjectSessions(project, ClientKind.REMOTE)) {
          for (file in BackendDiagnosticsUtil.getLogsFromClient(session)) {
            // Each guest's files sit under its client id; a name repeated within one guest makes
            // ZipOutputStream throw a ZipException.
            out.putNextEntry(ZipEntry("${session.clientId.value}/${file.name}"))
            out.write(file.content)
            out.closeEntry()
          }
        }
      }
    }
    logger.info("Logs of ${project ?: "the application"} collected into $zip")
    return zip
  }
}
