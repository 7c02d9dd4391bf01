package com.jetbrains.rdserver.projectView

import kotlinx.coroutines.CoroutineScope

internal class RunFromSwingContextAction(private val action: suspend () -> Unit) {
    // Invoked as a coroutine body; the scope receiver is not used by the action.
    suspend operator fun invoke(scope: CoroutineScope) {
        action()
    }
}
