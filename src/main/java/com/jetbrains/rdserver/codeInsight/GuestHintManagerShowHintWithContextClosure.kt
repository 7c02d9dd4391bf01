/*
 * Listener that relays a LightweightHint being hidden to the protocol model: it detaches itself
 * from the hint, then fires the BeHint's onHidden signal.
 */
package com.jetbrains.rdserver.codeInsight

import com.intellij.ui.HintListener
import com.intellij.ui.LightweightHint
import com.jetbrains.rd.ide.model.BeHint
import java.util.EventObject

class GuestHintManagerShowHintWithContextClosure internal constructor(
        private val hint: LightweightHint,
        private val beHint: BeHint
) : HintListener {
    override fun hintHidden(event: EventObject) {
        // Detaching first keeps later hide events from firing onHidden again.
        hint.removeHintListener(this)
        beHint.onHidden.fire(Unit)
    }
}
