package com.jetbrains.thinclient.settings.shared

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.openapi.application.PathManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

/**
 * Keeps the client's early-access registry and disabled plugins in the config folder it shares
 * with the backend (the `shared.config.folder` property): each request is saved once the requests
 * pause.
 */
class ThinClientSharedConfigFolderApplicationInitializedListener : ApplicationInitializedListener {
  private val saveEarlyAccessRegistryRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  private val syncDisabledPluginsRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  override suspend fun execute(asyncScope: CoroutineScope) {
    val path = System.getProperty("shared.config.folder")?.let(Path::of) ?: return
    setupSyncEarlyAccessRegistry(asyncScope, path)
    setupSyncDisabledPlugins(asyncScope, path)
  }

  fun setupSyncEarlyAccessRegistry(scope: CoroutineScope, path: Path) {
    scope.launch { ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncEarlyAccessRegistryClosure3(saveEarlyAccessRegistryRequests, this@ThinClientSharedConfigFolderApplicationInitializedListener, path)(this) }
  }

  fun setupSyncDisabledPlugins(scope: CoroutineScope, path: Path) {
    scope.launch { ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncDisabledPluginsClosure(syncDisabledPluginsRequests, this@ThinClientSharedConfigFolderApplicationInitializedListener, path)(this) }
  }

  fun requestSaveEarlyAccessRegistry() = saveEarlyAccessRegistryRequests.tryEmit(Unit)

  fun requestSyncDisabledPlugins() = syncDisabledPluginsRequests.tryEmit(Unit)

  internal fun copyToSharedFolder(fileName: String, sharedFolder: Path) {
    val source = PathManager.getConfigDir().resolve(fileName)
    Files.createDirectories(sharedFolder)
    if (Files.exists(source)) Files.copy(source, sharedFolder.resolve(fileName), StandardCopyOption.REPLACE_EXISTING)
    else Files.deleteIfExists(sharedFolder.resolve(fileName))
  }

  companion object {
    @JvmStatic fun lineBreakpointTypes(): Any? = null
  }
}
