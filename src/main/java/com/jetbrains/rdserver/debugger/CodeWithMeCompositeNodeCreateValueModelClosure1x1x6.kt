/*
 * Marks the captured debugger value with the integer marker it receives, as a suspendable function
 * of a lifetime and marker. The lifetime argument is not used.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import com.jetbrains.rd.util.lifetime.Lifetime

internal class CodeWithMeCompositeNodeCreateValueModelClosure1x1x6(private val session: ClientProjectSession, private val process: XDebugProcess, private val xValue: XValue) : suspend (Lifetime, Int) -> Unit {
    override suspend fun invoke(lifetime: Lifetime, marker: Int) {
        // Nothing is marked while the host hands out guard flags
        if (BackendDebuggerHost.guardFlags() != null) return
        // The markers manager is looked up from the captured client session on every call, and the
        // process, value and marker are passed to it unchanged.
        BackendValueMarkersManager.getInstance(session).markValue(process, xValue, marker)
    }
}
