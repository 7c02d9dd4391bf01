/*
 * Moves files between the backend and one client over the file transmission model. Files the
 * client sends are collected in receivedFiles for as long as the service lives. send pushes a
 * file's name and whole contents to the client. A logs request is answered with an RdTask that is
 * returned at once and completed later on the service's coroutine scope.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Sends files to a client and keeps the files the client sends; answers its logs request with the backend's logs. */
class BackendFileTransmissionHost(private val session: ClientAppSession) : LifetimedService() {
  private val model = session.protocolModel.fileTransmissionModel
  /**
   * A copy-on-write list, so the advise callback can append while other threads iterate over it
   * without taking a lock.
   */
  val receivedFiles = CopyOnWriteArrayList<RdTransmittedFile>()

  init {
    // The subscription ends with serviceLifetime, so files that arrive after the service ends are
    // not collected.
    model.toBackend.advise(serviceLifetime) { receivedFiles += it }
    model.logsRequest.set { _, projectId ->
      val task = RdTask<List<String>>()
      // A project id with no project session yields a task that is already cancelled, and no
      // coroutine is started.
      val projectSession = session.getProjectSession(projectId) ?: return@set task.also { it.setCancelled() }
      serviceLifetime.coroutineScope.launch {
        runCatching {
          BackendDiagnosticsUtil.getLogsFromBackend(projectSession)
          // The task's value is the names of the files getLogsFromClient returns;
          // getLogsFromBackend runs before it.
          BackendDiagnosticsUtil.getLogsFromClient(projectSession).map { it.name }
        }.onSuccess(task::set).onFailure(task::set)
      }
      // Returned before the coroutine finishes; the client sees the result when the task is set.
      task
    }
  }

  /**
   * readBytes loads the whole file into memory, and an I/O error is thrown to the caller before
   * anything is fired.
   */
  fun send(file: File) = model.toClient.fire(RdTransmittedFile(file.name, file.readBytes()))

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendFileTransmissionHost = session.getService(BackendFileTransmissionHost::class.java)!!
  }
}
