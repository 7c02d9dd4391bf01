package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Sends files to a client and keeps the files the client sends. */
class BackendFileTransmissionHost(private val session: ClientAppSession) : LifetimedService() {
  private val model = session.protocolModel.fileTransmissionModel
  val receivedFiles = CopyOnWriteArrayList<RdTransmittedFile>()

  init {
    model.toBackend.advise(serviceLifetime) { receivedFiles += it }
  }

  fun send(file: File) = model.toClient.fire(RdTransmittedFile(file.name, file.readBytes()))

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendFileTransmissionHost = session.getService(BackendFileTransmissionHost::class.java)!!
  }
}
