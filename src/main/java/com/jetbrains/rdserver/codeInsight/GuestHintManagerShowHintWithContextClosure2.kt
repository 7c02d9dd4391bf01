/*
 * Callback that hides the hint and runs the optional onHintHidden handler only when
 * BackendCtrlClickHost returns action timestamps, then terminates hintLifetime.
 */
package com.jetbrains.rdserver.codeInsight

import com.intellij.ui.LightweightHint
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

internal class GuestHintManagerShowHintWithContextClosure2(
        private val hint: LightweightHint,
        private val onHintHidden: Runnable?,
        private val hintLifetime: LifetimeDefinition
) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        // Timestamps are fetched before hide(), while the handler runs only after the hint is
        // hidden.
        val timestamps = BackendCtrlClickHost.getActionTimestamps()
        hint.hide()
        if (timestamps != null) {
            onHintHidden?.run()
        }

        hintLifetime.terminate()
    }
}
