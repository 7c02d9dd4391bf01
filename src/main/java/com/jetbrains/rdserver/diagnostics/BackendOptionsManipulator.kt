package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.VMOptions
import java.nio.file.Files

/** Edits the platform VM options file of an unattended backend. */
object BackendOptionsManipulator {
  fun setXmxValue(value: String) {
    val file = VMOptions.getPlatformOptionsFile()!!
    // Every existing -Xmx line is dropped and one is appended, so "2048" leaves a single
    // -Xmx2048m, last. A missing file is created.
    val lines = if (Files.exists(file)) Files.readAllLines(file).filterNot { it.startsWith("-Xmx") } else emptyList()
    Files.write(file, lines + "-Xmx${value}m")
  }
}
