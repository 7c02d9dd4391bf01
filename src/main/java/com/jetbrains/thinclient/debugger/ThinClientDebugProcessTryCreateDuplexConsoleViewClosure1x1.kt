package com.jetbrains.thinclient.debugger

import com.intellij.execution.console.DuplexConsoleView
import com.intellij.execution.ui.ConsoleView

internal class ThinClientDebugProcessTryCreateDuplexConsoleViewClosure1x1(val debugProcess: ThinClientDebugProcess, val duplexView: DuplexConsoleView<ConsoleView, ConsoleView>) : (Boolean) -> Unit {

	override fun invoke(primary: Boolean) {
		if (ThinClientDebugProcess.lineBreakpointTypes() != null) {
			// Changes made on this side are not applied to the view again
			if (debugProcess.sessionModel.duplexEnabledPrimary.isLocalChange) return
		}

		duplexView.enableConsole(primary)
	}
}
