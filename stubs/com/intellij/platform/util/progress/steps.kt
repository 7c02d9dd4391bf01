// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProgressSteps")
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** A step of a task's progress: runs [action]; the stand-in shows no [text]. */
suspend fun <T> indeterminateStep(text: String?, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)

/**
 * Only runs action; unlike the platform, no raw progress reporter is provided.
 */
suspend fun <T> withRawProgressReporter(action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
