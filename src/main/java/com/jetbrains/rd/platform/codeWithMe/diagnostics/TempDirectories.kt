@file:JvmName("DiagnosticsKt")
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Files
import java.nio.file.Path

/** Deletes a temporary directory with what it holds; a missing one is fine. */
fun Path.deleteTempDirectory() {
  if (!Files.exists(this)) return
  Files.walk(this).use { paths -> paths.sorted(Comparator.reverseOrder()).forEach(Files::delete) }
}
