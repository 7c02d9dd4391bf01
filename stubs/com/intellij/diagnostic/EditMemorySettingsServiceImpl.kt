// Stand-in for the host platform: written from the callers in this project.
package com.intellij.diagnostic

import java.nio.file.Path

open class EditMemorySettingsServiceImpl {
  open fun getUserOptionsFile(): Path? = VMOptions.getUserOptionsFile()

  open fun save(option: VMOptions.MemoryKind, value: Int) {}
}
