@file:JvmName("ArchiveUserLogsKt")
package com.jetbrains.rdserver.diagnostics

import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import java.io.File

/**
 * Adds each log (file, name prefix, name suffix) to the archive under a name made unique by its prefix;
 * a directory goes in with what it holds.
 */
fun archiveUserLogs(userLogs: List<Triple<File, String, String>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
  for ((file, prefix, suffix) in userLogs) {
    // A missing log is skipped without error.
    if (!file.exists()) continue
    // A repeated prefix gets a different name, so two logs never collide in the archive.
    val name = prefixGenerator.generateUniqueName(prefix) + suffix
    if (file.isDirectory) compressor.addDirectory(name, file) else compressor.addFile(name, file)
  }
}
