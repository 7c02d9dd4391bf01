// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("LifetimeCoroutinesKt")
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [action] on the UI thread while the lifetime lives. */
fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(Dispatchers.EDT, block = action)

/**
 * Same as launchOnUi here, unlike the platform, which also runs under modal dialogs.
 */
fun Lifetime.launchOnUiAnyModality(action: suspend CoroutineScope.() -> Unit): Job = launchOnUi(action)

/** Runs [action] on a background thread while the lifetime lives. */
fun Lifetime.launchLongBackground(action: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(Dispatchers.IO, block = action)
