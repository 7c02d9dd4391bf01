// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.rd.util

import kotlinx.coroutines.CoroutineScope

/** The scope of a coroutine that runs under a progress indicator. */
class ProgressCoroutineScope(scope: CoroutineScope) : CoroutineScope by scope
