package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import com.jetbrains.rd.ide.model.XValueModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.launch

/** A node of a client's debugger tree: its values' models, whose marks go to the session's value markers. */
class CodeWithMeCompositeNode(private val session: ClientProjectSession, private val process: XDebugProcess) {
  fun createValueModel(lifetime: Lifetime, name: String, xValue: XValue): XValueModel {
    val model = XValueModel(name)
    val mark = CodeWithMeCompositeNodeCreateValueModelClosure1x1x6(session, process, xValue)
    val unmark = CodeWithMeCompositeNodeCreateValueModelClosure1x1x7(session, process, xValue)
    model.mark.advise(lifetime) { marker -> lifetime.coroutineScope.launch { mark(lifetime, marker) } }
    model.unmark.advise(lifetime) { marker -> lifetime.coroutineScope.launch { unmark(lifetime, marker) } }
    return model
  }
}
