// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Starts the application from its command line; nothing here hands a second launch's command line to a running one. */
open class IdeStarter {
  /**
   * Always false here, unlike the platform's IdeStarter, which accepts a second launch's command
   * line.
   */
  open fun canProcessExternalCommandLine(): Boolean = false

  open suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult = CliResult(1, null)

  open fun premain(args: List<String>) {}

  open suspend fun start(args: List<String>) = coroutineScope {
    openProjectIfNeeded(args, ApplicationManager.getApplication(), this, object : AppLifecycleListener {})
  }

  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, asyncCoroutineScope: CoroutineScope, lifecyclePublisher: AppLifecycleListener) {}
}
