package com.jetbrains.gateway.ssh.deploy

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.wm.ex.ProgressIndicatorBase
import com.intellij.remoteDev.hostStatus.UnattendedHostStatus
import com.jetbrains.gateway.ssh.DEPLOY_DIR
import com.jetbrains.gateway.ssh.HostTunnelConnector
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException

/** Runs shell commands on the host and keeps a log of them until told to stop. */
class LoggingCommandExecutor(val host: String, val tunnelConnector: HostTunnelConnector?, private val runCommand: (String) -> String) {
  /**
   * Copy-on-write, so the log can be iterated while commands are appended.
   */
  val commands: MutableList<String> = CopyOnWriteArrayList()
  private var collecting = true

  fun warmUp(indicator: ProgressIndicator) {
    // A command with no effect or output; it is still logged while collecting.
    execute("true")
  }

  fun execute(command: String): String {
    // Logged before it runs, so a command that fails is still in the log.
    if (collecting) commands += command
    return runCommand(command)
  }

  fun stopCollectingCommands() {
    collecting = false
  }
}

/** An argument of a shell command. */
sealed class ShellArgument {
  /** A path on the host. */
  class RemotePath(val path: String) : ShellArgument()
}

/** The host's shell. */
class ShellFacade private constructor(private val executor: LoggingCommandExecutor) {
  fun run(command: String): String = executor.execute(command).trim()

  companion object {
    fun fromExecutor(executor: LoggingCommandExecutor): ShellFacade = ShellFacade(executor)
  }
}

/** Names where the thin client that matches a backend is kept: a folder under the user's cache; it downloads nothing. */
class ClientDownloaderForDeploy {
  /**
   * This machine's user.home, not the host's:
   * <home>/.cache/remote-development/client/<code>-<version>.
   */
  fun clientPathFor(status: UnattendedHostStatus): ShellArgument.RemotePath =
    ShellArgument.RemotePath("${System.getProperty("user.home")}/.cache/$DEPLOY_DIR/client/${status.productCode}-${status.productVersion}")
}

/** Runs a deploy step under a progress indicator; a failure is shown to the person and ends the step with no result. */
object DeployErrorProcessor {
  suspend fun <T> runDeployActionWithProgressAndErrorHandling(action: suspend (ProgressIndicator) -> T): T? =
    try {
      // Each step gets a fresh indicator.
      action(ProgressIndicatorBase())
    }
    catch (e: CancellationException) {
      // Rethrown so cancellation still stops the coroutine; below it would be caught as an
      // Exception.
      throw e
    }
    catch (e: Exception) {
      // Shown later on the UI thread; an exception with no message falls back to toString().
      ApplicationManager.getApplication().invokeLater { Messages.showErrorDialog(e.message ?: e.toString(), "Deploy failed") }
      null
    }
}
