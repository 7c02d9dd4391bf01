package com.jetbrains.rd.platform.codeWithMe

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.openapi.application.PathManager
import kotlinx.coroutines.CoroutineScope

/** When the application has started, old caches, client builds and runtimes under its own folders go. */
class CacheCleanupListener : ApplicationInitializedListener {
  /**
   * Runs once per start-up, after initialization. The log folder's parent goes in ahead of the log
   * folder itself.
   */
  override suspend fun execute(asyncScope: CoroutineScope) =
    CodeWithMeCleanup.cleanupCodeWithMeCaches(PathManager.getSystemDir(), PathManager.getConfigDir(), PathManager.getLogDir().parent, PathManager.getLogDir())
}
