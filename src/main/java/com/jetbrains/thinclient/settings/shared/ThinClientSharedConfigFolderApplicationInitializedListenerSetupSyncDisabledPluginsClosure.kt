package com.jetbrains.thinclient.settings.shared

import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

// Debounces sync requests and runs the sync for the latest one, cancelling any sync still in progress.
internal class ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncDisabledPluginsClosure(
  private val syncDisabledPluginsRequests: MutableSharedFlow<Unit>,
  private val listener: ThinClientSharedConfigFolderApplicationInitializedListener,
  private val path: Path
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    syncDisabledPluginsRequests.debounce(100L).collectLatest(
      ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncDisabledPluginsClosure1x1(listener, path)
    )
  }
}
