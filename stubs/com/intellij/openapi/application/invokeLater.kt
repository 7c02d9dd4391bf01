// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("InvokeLaterKt")
package com.intellij.openapi.application

/**
 * Runs at once on the calling thread here, not queued as on the platform.
 */
fun invokeLater(runnable: () -> Unit) = ApplicationManager.getApplication().invokeLater(runnable)
