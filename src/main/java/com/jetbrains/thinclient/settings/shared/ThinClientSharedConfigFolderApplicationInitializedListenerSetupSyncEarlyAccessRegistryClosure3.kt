/*
 * Serves as a suspending callback that, unless lineBreakpointTypes() is non-null, debounces
 * early-access registry save requests by 100 ms and passes each surviving request to a handler
 * built from the listener and path.
 */
package com.jetbrains.thinclient.settings.shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import java.nio.file.Path

internal class ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncEarlyAccessRegistryClosure3(
    private val saveEarlyAccessRegistryRequests: MutableSharedFlow<Unit>,
    private val listener: ThinClientSharedConfigFolderApplicationInitializedListener,
    private val path: Path
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is collected while the shared breakpoint types are set
        if (ThinClientSharedConfigFolderApplicationInitializedListener.lineBreakpointTypes() != null) return
        // A burst of requests 20 ms apart yields one handler call, and collectLatest cancels a
        // running handler when a newer request passes; collecting a SharedFlow never completes
        // normally, so this suspends until cancelled.
        saveEarlyAccessRegistryRequests
            .debounce(100)
            .collectLatest(ThinClientSharedConfigFolderApplicationInitializedListenerSetupSyncEarlyAccessRegistryClosure3x1(listener, path))
    }
}
