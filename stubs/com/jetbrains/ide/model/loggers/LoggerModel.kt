// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.ide.model.loggers

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdSignal

data class LogMessage(val level: String, val text: String)

/** Log messages sent to the client. */
class LoggerModel : RdBindableBase() {
  val message = RdSignal<LogMessage>()
}

val IProtocol.loggerModel: LoggerModel get() = getOrCreateExtension(LoggerModel::class) { LoggerModel() }
