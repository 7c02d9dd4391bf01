/*
 * Turns code style setting changes into Unit signals on a producer channel, keeping only events
 * that come from the given project and are either project-wide or about the given file.
 */
package com.jetbrains.rdserver.psi.codeStyle

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.codeStyle.CodeStyleSettingsChangeEvent
import com.intellij.psi.codeStyle.CodeStyleSettingsListener
import kotlinx.coroutines.channels.ProducerScope

class CodeStyleChangeListener internal constructor(
    private val project: Project,
    private val virtualFile: VirtualFile,
    private val scope: ProducerScope<Unit>
) : CodeStyleSettingsListener {

    override fun codeStyleSettingsChanged(event: CodeStyleSettingsChangeEvent) {
        // Only changes of this project that are project-wide or concern this file
        if (event.project != project) return
        if (event.virtualFile != null && event.virtualFile != virtualFile) return

        // trySend does not suspend inside the listener callback; if the channel is closed or
        // cannot take the element, the failed result is ignored and this signal is dropped.
        scope.trySend(Unit)
    }

}
