// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ModalityContextKt")
package com.intellij.openapi.application

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun ModalityState.asContextElement(): CoroutineContext = EmptyCoroutineContext
