// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdSignal

class RdTransmittedFile(val name: String, val content: ByteArray)

/** Files sent between the backend and a client. */
class FileTransmissionModel : RdBindableBase() {
  val toClient = RdSignal<RdTransmittedFile>()
  val toBackend = RdSignal<RdTransmittedFile>()
  /** A client asks for the logs of its project (by id): the backend's logs come as a file, the answer names the client's logs the backend holds. */
  val logsRequest = RdCall<String?, List<String>>()
}

val IProtocol.fileTransmissionModel: FileTransmissionModel get() = getOrCreateExtension(FileTransmissionModel::class) { FileTransmissionModel() }
