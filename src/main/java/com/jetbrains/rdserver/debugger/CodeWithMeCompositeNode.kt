/*
 * Collects a composite debugger value's children as XValueModels for a client. addChildren appends
 * one model per child in list order. Each model's mark and unmark signals launch the matching
 * closure in the lifetime's coroutine scope, with the session, process and value bound in.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XValue
import com.intellij.xdebugger.frame.XValueChildrenList
import com.jetbrains.rd.ide.model.XValueModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.launch

/** A node of a client's debugger tree: the children a composite value adds become value models, whose marks go to the session's value markers. */
class CodeWithMeCompositeNode(private val session: ClientProjectSession, private val process: XDebugProcess, private val lifetime: Lifetime) : XCompositeNode {
  val children = mutableListOf<XValueModel>()

  override fun addChildren(children: XValueChildrenList, last: Boolean) {
    // Each call appends, so batches accumulate across calls; last is not checked.
    for (i in 0 until children.size()) this.children += createValueModel(lifetime, children.getName(i), children.getValue(i))
  }

  fun createValueModel(lifetime: Lifetime, name: String, xValue: XValue): XValueModel {
    val model = XValueModel(name)
    val mark = CodeWithMeCompositeNodeCreateValueModelClosure1x1x6(session, process, xValue)
    val unmark = CodeWithMeCompositeNodeCreateValueModelClosure1x1x7(session, process, xValue)
    // Advised for the node's lifetime, so signals stop once it ends; each signal launches its own
    // coroutine and is not awaited.
    model.mark.advise(lifetime) { marker -> lifetime.coroutineScope.launch { mark(lifetime, marker) } }
    model.unmark.advise(lifetime) { marker -> lifetime.coroutineScope.launch { unmark(lifetime, marker) } }
    return model
  }
}
