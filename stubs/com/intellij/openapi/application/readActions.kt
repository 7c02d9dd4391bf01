// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ReadActionsKt")
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Computable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The modality a coroutine runs in; the stand-in has one. */
fun ModalityState.asContextElement(): CoroutineContext = EmptyCoroutineContext

/** What must hold while a read action runs. */
interface ReadConstraint {
  companion object {
    fun withDocumentsCommitted(project: Project): ReadConstraint = object : ReadConstraint {}
  }
}

/** Reads run at once on the calling thread in this stand-in. */
suspend fun <T> readAction(action: () -> T): T = ApplicationManager.getApplication().runReadAction(Computable(action))

/**
 * Ignores the constraints, unlike the platform, which waits until they hold.
 */
suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = readAction(action)
