// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProgressSteps")
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** A step of a task's progress, shown with [text] while [action] runs. */
suspend fun <T> indeterminateStep(text: String?, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)

suspend fun <T> withRawProgressReporter(action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
