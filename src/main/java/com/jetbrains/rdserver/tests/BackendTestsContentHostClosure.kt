package com.jetbrains.rdserver.tests

import kotlinx.coroutines.CoroutineScope

// Coroutine body that binds the host to its protocol model.
internal class BackendTestsContentHostClosure(private val host: BackendTestsContentHost) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.bindWithModel()
    }
}
