// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ContextSwitches")
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [action] on a background thread for blocking work. */
suspend fun <T> withIOBackgroundContext(action: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, action)

/** Runs [action] on the UI thread. */
suspend fun <T> withUiContext(action: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.EDT, action)
