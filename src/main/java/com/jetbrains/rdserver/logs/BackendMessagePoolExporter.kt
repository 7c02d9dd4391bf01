package com.jetbrains.rdserver.logs

import com.intellij.diagnostic.MessagePool
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.ide.AppLifecycleListener
import com.jetbrains.ide.model.loggers.LogMessage
import com.jetbrains.ide.model.loggers.LoggerModel
import com.jetbrains.ide.model.loggers.loggerModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** In unattended mode, the IDE's errors go to every client's logger model. */
class BackendMessagePoolExporter {
  /**
   * tryEmit never suspends. With no collector the message is dropped. With collectors and all 64
   * slots full, it returns false and the message is lost.
   */
  private val messages = MutableSharedFlow<LogMessage>(extraBufferCapacity = 64)
  /**
   * Count of fatal errors already exported. With 3 exported and 5 in the pool, errors 4 and 5 go
   * out and the count becomes 5.
   */
  private var exported = 0

  val messageFlow: SharedFlow<LogMessage> get() = messages

  /** Exports the errors reported since the last call. */
  @Synchronized
  fun newEntryAdded() {
    val errors = MessagePool.getInstance().getFatalErrors()
    for (error in errors.drop(exported)) {
      logger.info("exporting IDE error: $error")
      messages.tryEmit(LogMessage("ERROR", error.stackTraceToString()))
    }
    // If the pool shrank, nothing was exported and the count follows the new size.
    exported = errors.size
  }

  /** Starts the export when the application has started. */
  class MyAppListener : AppLifecycleListener {
    override fun appStarted() {
      // Blocks until the closure returns.
      runBlocking { BackendMessagePoolExporterMyAppListenerExecuteClosure2().invoke(this) }
    }
  }

  /** Sends the exported errors to a client's logger model while its session lives. */
  class MyLoggerExtListener(private val session: ClientAppSession) : LifetimedService() {
    init {
      // Runs for the service's lifetime, so sending stops with the client's session.
      extensionCreated(serviceLifetime, session.protocolModel.loggerModel)
    }

    fun extensionCreated(lifetime: Lifetime, model: LoggerModel) {
      lifetime.coroutineScope.launch { BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure(model).invoke(this) }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): BackendMessagePoolExporter = ApplicationManager.getApplication().getService(BackendMessagePoolExporter::class.java)
  }
}

/** Fires each exported message on the logger model. */
internal class BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure1x1(private val model: LoggerModel) : FlowCollector<LogMessage> {
  /**
   * Each collected message is fired on the model as it arrives.
   */
  override suspend fun emit(value: LogMessage) = model.message.fire(value)
}
