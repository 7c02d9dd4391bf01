/*
 * Callback that ignores its RdDataConstant list: it executes the QuestionAction, then clears the
 * session's popupAction property by setting it to null.
 */
package com.jetbrains.rdserver.codeInsight

import com.intellij.codeInsight.hint.QuestionAction
import com.jetbrains.rd.ide.model.ActionPopupSession
import com.jetbrains.rd.ide.model.RdDataConstant

internal class GuestHintManagerShowQuestionHintClosure(
        private val action: QuestionAction,
        private val popupSession: ActionPopupSession
) : Function1<List<RdDataConstant>, Unit> {
    override fun invoke(it: List<RdDataConstant>) {
        action.execute()
        // Cleared only after execute() returns.
        popupSession.popupAction.set(null)
    }
}
