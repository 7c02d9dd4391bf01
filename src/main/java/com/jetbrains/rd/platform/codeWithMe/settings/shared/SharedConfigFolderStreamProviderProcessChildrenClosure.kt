/*
 * Walks files and feeds each one whose name passes the filter, and which the provider's checkFile
 * accepts, to the processor as a name and an open stream, with false as the third argument.
 * Opening the stream goes through ioWithRetries, and the stream is closed once the processor
 * returns.
 */
package com.jetbrains.rd.platform.codeWithMe.settings.shared

import java.io.InputStream
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.name

class SharedConfigFolderStreamProviderProcessChildrenClosure internal constructor(
    private val filter: (String) -> Boolean,
    private val provider: SharedConfigFolderStreamProvider,
    private val processor: (String, InputStream, Boolean) -> Boolean,
) : SimpleFileVisitor<Path>() {
    override fun visitFile(child: Path, attrs: BasicFileAttributes?): FileVisitResult {
        // The short-circuit means checkFile runs only for names the filter accepts, and a rejected
        // file never stops the walk.
        if (!filter.invoke(child.name) || !provider.checkFile(child)) {
            return FileVisitResult.CONTINUE
        }
        // The processor returns false to stop the walk
        val abort = SharedConfigFolderUtil.ioWithRetries({
            Files.newInputStream(
                child
            )
        }, { stream: InputStream ->
            stream.use { s -> !processor(child.name, s, false) }
        })
        return if (abort) FileVisitResult.TERMINATE else FileVisitResult.CONTINUE
    }
}
