// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("LaunchKt")
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The UI thread of this stand-in is the calling one: the block starts at once and runs in the lifetime's scope. */
fun Lifetime.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = block)

fun Lifetime.launchOnUiAnyModality(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = block)

fun Lifetime.launchBackground(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = block)

fun Lifetime.launchLongBackground(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = block)
