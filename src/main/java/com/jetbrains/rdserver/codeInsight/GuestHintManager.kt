package com.jetbrains.rdserver.codeInsight

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.hint.QuestionAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.ui.LightweightHint
import com.jetbrains.rd.ide.model.BeHint
import com.jetbrains.rd.ide.model.PopupActionModel
import com.jetbrains.rd.ide.model.actionPopupSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rdserver.core.protocolModel

/** The host's hint service for a guest: shows the guest the hints the backend shows for it, and takes its answers to question hints. */
class GuestHintManager(private val session: ClientProjectSession) : LifetimedService(), HintManager {
  /**
   * All project sessions of one client share this popup session.
   */
  private val popupSession = session.protocolModel.actionPopupSession

  var currentQuestionAction: QuestionAction? = null
  var currentPopupActionProperty: IProperty<PopupActionModel?>? = null

  /** Shows [hint] on the client; when the client hides it, [onHintHidden] runs. */
  override fun showHint(hint: LightweightHint, text: String, onHintHidden: Runnable?): BeHint {
    // A lifetime per hint, so ending it drops only this hint's subscription; it also ends with the
    // service.
    val hintLifetime = serviceLifetime.createNested()
    val beHint = BeHint(text)
    // Shown here before the client hears of it.
    hint.show()
    beHint.hide.advise(hintLifetime, GuestHintManagerShowHintClosure2(onHintHidden, hintLifetime))
    // Fired after the hide subscription, so a hide from the client cannot arrive unheard.
    popupSession.hints.fire(beHint)
    return beHint
  }

  /** As [showHint], and a hiding here is told to the client; the client's hiding hides it here too. */
  override fun showHintWithContext(hint: LightweightHint, text: String, onHintHidden: Runnable?): BeHint {
    val hintLifetime = serviceLifetime.createNested()
    val beHint = BeHint(text)
    hint.show()
    // This listener tells the client when the hint hides here.
    hint.addHintListener(GuestHintManagerShowHintWithContextClosure(hint, beHint))
    beHint.hide.advise(hintLifetime, GuestHintManagerShowHintWithContextClosure2(hint, onHintHidden, hintLifetime))
    popupSession.hints.fire(beHint)
    return beHint
  }

  /** Offers [action] on the client; choosing it runs the action, dropping it hides [hint]. */
  override fun showQuestionHint(hint: LightweightHint, text: String, action: QuestionAction) {
    val popupAction = PopupActionModel(text)
    hint.show()
    // Only the latest question hint is kept; a new one replaces the previous.
    currentQuestionAction = action
    currentPopupActionProperty = popupSession.popupAction
    // Subscribed before the action is set on the client, so a choice cannot be missed.
    popupAction.perform.advise(serviceLifetime, GuestHintManagerShowQuestionHintClosure(action, popupSession))
    popupSession.popupAction.set(popupAction)
    // Any change of the client's popup action, such as dropping it, reaches the closure with this
    // hint.
    popupSession.popupAction.change.advise(serviceLifetime, GuestHintManagerShowQuestionHintClosure2(hint, this))
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): GuestHintManager = session.getService(HintManager::class.java) as GuestHintManager
  }
}
