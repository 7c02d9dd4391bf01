// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("LaunchOnUi")
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [action] on the UI thread while the lifetime lives; the stand-in application's UI thread is the calling one. */
fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED, action)
