/*
 * Defers opening a file: each invoke opens a new input stream on the stored path, which the caller
 * must close.
 */
package com.jetbrains.rd.platform.codeWithMe.settings.shared

import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path

internal class SharedConfigFolderStreamProviderReadClosure(private val file: Path) : () -> InputStream {
    override fun invoke(): InputStream = Files.newInputStream(file)
}
