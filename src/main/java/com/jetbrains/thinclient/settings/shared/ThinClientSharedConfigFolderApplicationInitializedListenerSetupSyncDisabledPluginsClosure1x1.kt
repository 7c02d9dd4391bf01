/*
 * Runs once per request it is given; the Unit argument carries nothing.
 */
package com.jetbrains.thinclient.settings.shared

import java.nio.file.Path

// Writes the disabled plugins into the shared folder.
internal class ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncDisabledPluginsClosure1x1(
  private val listener: ThinClientSharedConfigFolderApplicationInitializedListener,
  private val path: Path
) : suspend (Unit) -> Unit {
  /**
   * If disabled_plugins.txt is missing locally, the shared copy is deleted.
   */
  override suspend fun invoke(request: Unit) = listener.copyToSharedFolder("disabled_plugins.txt", path)
}
