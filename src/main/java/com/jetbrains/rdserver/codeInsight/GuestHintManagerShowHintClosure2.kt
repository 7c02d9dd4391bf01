/*
 * Callback taking Unit that runs the optional onHintHidden handler only when BackendCtrlClickHost
 * returns action timestamps, then terminates hintLifetime.
 */
package com.jetbrains.rdserver.codeInsight

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

internal class GuestHintManagerShowHintClosure2(
        private val onHintHidden: Runnable?,
        private val hintLifetime: LifetimeDefinition
) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val timeStamps = BackendCtrlClickHost.getActionTimestamps()
        if (timeStamps != null) {
            onHintHidden?.run()
        }
        // Reached whether or not the handler ran.
        hintLifetime.terminate()
    }
}
