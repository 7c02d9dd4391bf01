// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("CancelOnDisposeKt")
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.Job

fun Job.cancelOnDispose(disposable: Disposable) = Disposer.register(disposable, Disposable { cancel() })
