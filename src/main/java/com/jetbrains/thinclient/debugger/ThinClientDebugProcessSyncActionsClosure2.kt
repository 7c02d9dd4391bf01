/*
 * Callback that, when line breakpoint types are available, clears cached frames of the active
 * thin-client execution stack, then rebuilds the session views.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.impl.XDebugSessionImpl

internal class ThinClientDebugProcessSyncActionsClosure2(private val session: XDebugSessionImpl) : (Unit) -> Unit {

	@Suppress("SENSELESS_COMPARISON")
	override fun invoke(it: Unit) {
		if (ThinClientDebugProcess.lineBreakpointTypes() != null) {
			(session.suspendContext?.activeExecutionStack as? ThinClientExecutionStack)?.dropStackFrameCache()
		}

		// Runs even without a suspend context or matching stack.
		session.rebuildViews()
	}
}
