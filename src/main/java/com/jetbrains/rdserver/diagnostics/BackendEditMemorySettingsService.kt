/*
 * Memory settings service that, in unattended host mode, points at the platform VM options file
 * and writes heap size through BackendOptionsManipulator; otherwise it keeps the inherited
 * behaviour.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.EditMemorySettingsServiceImpl
import com.intellij.diagnostic.VMOptions
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager

import java.nio.file.Path

internal class BackendEditMemorySettingsService : EditMemorySettingsServiceImpl() {
  override fun getUserOptionsFile(): Path {
    return if (UnattendedHostManager.getInstance().isUnattendedMode) {
      VMOptions.getPlatformOptionsFile()!!
    }
    else super.getUserOptionsFile()!!
  }

  override fun save(option: VMOptions.MemoryKind, value: Int) {
    // Other memory kinds are saved by the parent even in unattended mode.
    if (UnattendedHostManager.getInstance().isUnattendedMode && option == VMOptions.MemoryKind.HEAP) {
      BackendOptionsManipulator.setXmxValue(value.toString())
    }
    else super.save(option, value)
  }
}
