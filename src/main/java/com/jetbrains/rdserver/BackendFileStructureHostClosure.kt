/*
 * A suspending function object that ignores its coroutine scope and only calls bindWithModel on
 * the host.
 */
package com.jetbrains.rdserver

import kotlinx.coroutines.CoroutineScope

internal class BackendFileStructureHostClosure(
    private val host: BackendFileStructureHost,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.bindWithModel()
    }
}
