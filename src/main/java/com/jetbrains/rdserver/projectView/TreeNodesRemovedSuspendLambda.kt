/*
 * Packages a call to the binding's treeNodesRemovedBackground as a one-argument suspend lambda
 * that takes only a continuation and carries the node, leaf flag and child list along unchanged;
 * the body never suspends and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.rdserver.projectView

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class TreeNodesRemovedSuspendLambda(
  private val binding: BackendProjectViewPaneBinding,
  private val node: Any,
  private val isLeaf: Boolean,
  private val children: List<BackendProjectViewPaneBinding.ChildInfo>,
  completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {
  /**
   * Builds a new instance for p1 through create, then runs its body at once with a successful Unit
   * result.
   */
  override fun invoke(p1: Continuation<Unit>): Any =
    (create(p1) as TreeNodesRemovedSuspendLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any {

    // Rethrows a failed incoming result before the binding is touched.
    result.getOrThrow()

    binding.treeNodesRemovedBackground(node, isLeaf, children)

    return Unit
  }

  override fun create(completion: Continuation<*>): Continuation<Unit> =
    TreeNodesRemovedSuspendLambda(binding, node, isLeaf, children, completion as Continuation<Any?>)
}
