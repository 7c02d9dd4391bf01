/*
 * Shows hints through the guest's HintManager and checks both directions of the protocol's
 * actionPopupSession. When the client performs a question hint's action, the action runs on the
 * host. A hint hidden on the host tells the client, and a hint hidden by the client is hidden on
 * the host.
 */
package com.jetbrains.rdserver.codeInsight

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.hint.QuestionAction
import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.ui.LightweightHint
import com.jetbrains.rd.ide.model.BeHint
import com.jetbrains.rd.ide.model.actionPopupSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Path
import javax.swing.JLabel

class GuestHintsTest {
  @Test
  fun `a guest answers a question hint, and hints hidden on either side are hidden on the other`() {
    val project = Main.start(Path.of(""))
    val guest = ClientSessionsManager.connect(project, ClientId("hinted"))
    // Asked for within the guest's client id, HintManager gives the guest implementation.
    val manager = ClientId.withClientId(guest.clientId) { HintManager.getInstance(project) } as GuestHintManager
    val popupSession = guest.protocolModel.actionPopupSession

    var executed = 0
    val question = LightweightHint(JLabel("Import java.util.List?"))
    manager.showQuestionHint(question, "Import java.util.List?", object : QuestionAction { override fun execute() = true.also { executed++ } })
    // The client performing the popup action runs the question action once, hides the hint and
    // clears the current question action.
    popupSession.popupAction.value!!.perform.fire(emptyList())
    assertEquals(1, executed)
    assertFalse(question.isVisible)
    assertNull(manager.currentQuestionAction)

    val shown = mutableListOf<BeHint>()
    // Records each hint model the host sends, so the client-side hide can later be fired on the
    // last one.
    popupSession.hints.advise(Lifetime.Eternal) { shown += it }
    var hiddenCallbacks = 0
    val local = LightweightHint(JLabel("Parameter info"))
    val localHint = manager.showHintWithContext(local, "Parameter info", Runnable { hiddenCallbacks++ })
    var toldClient = 0
    localHint.onHidden.advise(Lifetime.Eternal) { toldClient++ }
    // Hiding the hint on the host fires onHidden toward the client exactly once.
    local.hide()
    assertEquals(1, toldClient)

    val remote = LightweightHint(JLabel("Error"))
    manager.showHintWithContext(remote, "Error", Runnable { hiddenCallbacks++ })
    shown.last().hide.fire(Unit)
    assertFalse(remote.isVisible)
    // Firing the client's hide on the last hint sent hides the remote hint. Across both hides, the
    // hidden callbacks run once in total.
    assertEquals(1, hiddenCallbacks)
  }
}
