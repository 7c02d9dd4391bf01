/*
 * Callback on a nullable PopupActionModel that updates the GuestHintManager's question state
 * according to whether BackendCtrlClickHost returns action timestamps.
 */
package com.jetbrains.rdserver.codeInsight

import com.intellij.ui.LightweightHint
import com.jetbrains.rd.ide.model.PopupActionModel

internal class GuestHintManagerShowQuestionHintClosure2(
        val hint: LightweightHint,
        val guestHintManager: GuestHintManager
) : Function1<PopupActionModel?, Unit> {
    override fun invoke(it: PopupActionModel?) {
        val timeStamps = BackendCtrlClickHost.getActionTimestamps()
        if (timeStamps != null) {
            // With timestamps, a null model hides the hint and clears both the current question
            // action and the popup action property, while a non-null model changes nothing.
            if (it == null) {
                hint.hide(false)
                guestHintManager.currentQuestionAction = null
                guestHintManager.currentPopupActionProperty = null
            }
        } else {
            // Without timestamps, only the property is cleared, whatever the model; the hint is
            // not hidden here.
            guestHintManager.currentPopupActionProperty = null
        }
    }
}
