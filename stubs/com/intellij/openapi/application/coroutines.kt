// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("CoroutinesKt")
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The UI thread's dispatcher; the stand-in application runs UI work at once on the calling thread. */
val Dispatchers.EDT: CoroutineDispatcher get() = Dispatchers.Unconfined

fun ModalityState.asContextElement(): CoroutineContext = EmptyCoroutineContext
