/*
 * Each call copies the file as it is at that moment, and the Unit argument carries nothing.
 */
package com.jetbrains.thinclient.settings.shared

import java.nio.file.Path

// Saves the early-access registry into the shared folder.
internal class ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncEarlyAccessRegistryClosure3x1(
  private val listener: ThinClientSharedConfigFolderApplicationInitializedListener,
  private val path: Path
) : suspend (Unit) -> Unit {
  /**
   * A missing local registry file removes the shared copy instead of leaving an old one there.
   */
  override suspend fun invoke(request: Unit) = listener.copyToSharedFolder(ThinClientSharedConfigFolderApplicationInitializedListener.EARLY_ACCESS_REGISTRY, path)
}
