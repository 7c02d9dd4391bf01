// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProgressCancel")
package com.intellij.openapi.rd.util

import com.intellij.openapi.wm.ex.ProgressIndicatorEx

fun ProgressIndicatorEx.subscribeOnCancel(action: () -> Unit) = addCancelListener(action)
