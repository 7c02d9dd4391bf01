/*
 * Copies the client's early-access registry and disabled-plugins files into the folder named by
 * the shared.config.folder system property. At start it loads key=value lines from the shared
 * registry file into the registry and hands each request flow to a coroutine in asyncScope. It
 * then subscribes to registry changes and disabled-plugin changes. Every change emits into the
 * matching flow, and each coroutine runs copyToSharedFolder for its file.
 */
package com.jetbrains.thinclient.settings.shared

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.ide.plugins.DisabledPluginsState
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.jetbrains.rd.platform.codeWithMe.settings.shared.SharedConfigFolderStreamProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

/**
 * Keeps the client's early-access registry and disabled plugins in the config folder it shares
 * with the backend (the `shared.config.folder` property): each registry or plug-in change asks for a save, done once
 * the requests pause. At start the registry takes the values of the shared folder's.
 */
class ThinClientSharedConfigFolderApplicationInitializedListener : ApplicationInitializedListener {
  /**
   * With no replay and one extra buffer slot, tryEmit never suspends. While one request is still
   * waiting, a further one is refused, so a burst of changes collapses into one pending copy.
   */
  private val saveEarlyAccessRegistryRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  private val syncDisabledPluginsRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  override suspend fun execute(asyncScope: CoroutineScope) {
    // Without the property, nothing is read, copied or subscribed.
    val path = System.getProperty("shared.config.folder")?.let(Path::of) ?: return
    // The registry starts from the shared folder's; then the client's own changes go back to it
    SharedConfigFolderStreamProvider(path).read(EARLY_ACCESS_REGISTRY) { stream ->
      stream?.bufferedReader()?.lineSequence()?.map { it.split('=', limit = 2) }?.filter { it.size == 2 }?.forEach { (key, value) -> Registry.get(key).setValue(value) }
    }
    // The flows are handed to their coroutines before any listener below can emit into them.
    setupSyncEarlyAccessRegistry(asyncScope, path)
    setupSyncDisabledPlugins(asyncScope, path)
    // Subscribed after the start-up load, so values read from the shared file do not request a
    // save of themselves. The connection has no parent disposable and is not disconnected here.
    ApplicationManager.getApplication().messageBus.connect().subscribe(RegistryValueListener.TOPIC, object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) { requestSaveEarlyAccessRegistry() }
    })
    DisabledPluginsState.addDisablePluginListener { requestSyncDisabledPlugins() }
  }

  fun setupSyncEarlyAccessRegistry(scope: CoroutineScope, path: Path) {
    scope.launch { ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncEarlyAccessRegistryClosure3(saveEarlyAccessRegistryRequests, this@ThinClientSharedConfigFolderApplicationInitializedListener, path)(this) }
  }

  fun setupSyncDisabledPlugins(scope: CoroutineScope, path: Path) {
    scope.launch { ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncDisabledPluginsClosure(syncDisabledPluginsRequests, this@ThinClientSharedConfigFolderApplicationInitializedListener, path)(this) }
  }

  /**
   * Returns false when the request is refused because another one is still waiting in the buffer.
   */
  fun requestSaveEarlyAccessRegistry() = saveEarlyAccessRegistryRequests.tryEmit(Unit)

  fun requestSyncDisabledPlugins() = syncDisabledPluginsRequests.tryEmit(Unit)

  /**
   * Mirrors one file of the config directory into the shared folder, creating the folder if
   * needed. When the local file exists, it overwrites the shared copy. When the local file is
   * missing, it deletes the shared copy.
   */
  internal fun copyToSharedFolder(fileName: String, sharedFolder: Path) {
    val source = PathManager.getConfigDir().resolve(fileName)
    Files.createDirectories(sharedFolder)
    if (Files.exists(source)) Files.copy(source, sharedFolder.resolve(fileName), StandardCopyOption.REPLACE_EXISTING)
    else Files.deleteIfExists(sharedFolder.resolve(fileName))
  }

  companion object {
    /**
     * The same file name is used in the client's config directory and in the shared folder. The
     * file is read from the shared folder at start and copied to it on each save.
     */
    const val EARLY_ACCESS_REGISTRY = "early-access-registry.txt"

    @JvmStatic fun lineBreakpointTypes(): Any? = null
  }
}
