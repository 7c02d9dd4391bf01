/*
 * Provides a two-argument suspend lambda over a CoroutineScope whose body only checks its incoming
 * result and returns Unit, so running it finishes at once without suspending or doing other work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.rdserver.projectView

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

internal class WaitTreeModelReadySuspendLambda(completion: Continuation<Any?>?):
  SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
    return (create(p1, p2) as WaitTreeModelReadySuspendLambda).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any {
    result.getOrThrow()
    return Unit
  }

  /**
   * The scope value is ignored, and only the continuation is kept for the new instance.
   */
  override fun create(value: Any?,
                      completion: Continuation<*>): Continuation<Unit> =
    WaitTreeModelReadySuspendLambda(completion as Continuation<Any?>)
}
