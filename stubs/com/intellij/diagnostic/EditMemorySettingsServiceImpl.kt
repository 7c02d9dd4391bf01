// Stand-in for the host platform: written from the callers in this project.
package com.intellij.diagnostic

import java.nio.file.Files
import java.nio.file.Path

open class EditMemorySettingsServiceImpl {
  open fun getUserOptionsFile(): Path? = VMOptions.getUserOptionsFile()

  /** Sets [option] to [value] MB in the options file it reads, in place of the option's old line. */
  open fun save(option: VMOptions.MemoryKind, value: Int) {
    val file = getUserOptionsFile()!!
    val lines = if (Files.exists(file)) Files.readAllLines(file).filterNot { it.startsWith(option.optionName) } else emptyList()
    Files.write(file, lines + "${option.optionName}${value}m")
  }
}
