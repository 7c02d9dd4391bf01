/*
 * Starts the change signals for one file and returns the listener that will send the later ones.
 */
package com.jetbrains.rdserver.psi.codeStyle

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.codeStyle.CodeStyleSettingsListener
import kotlinx.coroutines.channels.ProducerScope

internal class IndentOptionsVirtualFileCustomDataProviderGetValuesClosure(
    private val project: Project,
    private val virtualFile: VirtualFile
) : suspend (ProducerScope<Unit>) -> CodeStyleSettingsListener {

    override suspend fun invoke(scope: ProducerScope<Unit>): CodeStyleSettingsListener {
        // The first Unit goes out before any settings change, so a collector computes an initial
        // value right away.
        scope.trySend(Unit)

        return CodeStyleChangeListener(project, virtualFile, scope)
    }

}
