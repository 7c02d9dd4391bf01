// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("SubProgress")
package com.intellij.remoteDev.util

import com.intellij.openapi.progress.ProgressIndicator

/** A part of the indicator that moves it up to [fraction] as the part completes; the stand-in moves it there at once. */
fun ProgressIndicator.createSubProgress(fraction: Double): ProgressIndicator = also { if (it.fraction < fraction) it.fraction = fraction }
