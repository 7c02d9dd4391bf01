/*
 * Reveals the collected zip through the platform's RevealFileAction.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.ide.actions.RevealFileAction
import java.io.File

internal suspend fun openZippedLogsFile(file: File) {
    RevealFileAction.openFile(file)
}
