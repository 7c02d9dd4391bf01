/*
 * Checks how a wizard popup is sent to a guest and driven from the guest's side. Step is a list
 * step holding a map from value to next step; hasSubstep and onChosen both read that map, and
 * onChosen records every value passed to it. The provider's content model exposes the root step's
 * lines. Firing expand on a line with a next step shows that step's values just below it and
 * toggles them away again, while choosing a line without one records it and closes the popup. A
 * separate test covers how the confirmation closure picks its callback.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.ListPopupStep
import com.intellij.openapi.ui.popup.PopupStep
import com.intellij.ui.popup.WizardPopup
import com.jetbrains.rd.ide.model.WizardPopupContent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.joinGuest
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import com.jetbrains.rdserver.ui.popup.settings.BeWizardPopupContentProvider
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JPanel

class BackendPopupsTest {
  /**
   * A value has a substep only if it has an entry in next; onChosen records the value, then
   * returns that entry or null.
   */
  private class Step(override val values: List<String>, private val next: Map<String, Step> = emptyMap()) : ListPopupStep<Any> {
    val chosen = mutableListOf<Any>()
    override val title: String? = null
    override fun getTextFor(value: Any) = value.toString()
    override fun hasSubstep(selectedValue: Any) = selectedValue in next
    override fun onChosen(selectedValue: Any, finalChoice: Boolean): PopupStep<*>? = next[selectedValue].also { chosen += selectedValue }
  }

  @Test
  fun `UI-8 a wizard popup's lines reach the guest, a line with a next step opens it, a final choice runs and closes`() {
    val colours = Step(listOf("red", "blue"))
    val root = Step(listOf("Open", "Colour", "Close"), mapOf("Colour" to colours))
    // The popup is shown on a plain panel before the provider is created, so the provider is given
    // a visible popup.
    val popup = WizardPopup(null, root).apply { show(JPanel()) }
    val session = joinGuest("wizard-guest")
    val provider = BeWizardPopupContentProvider(session, popup)
    // The guest's step: its lines are the provider's, and a line with a next step ends with the arrow
    val lines = (provider.getContentModel(BePopupSettings(session), Lifetime.Eternal.createNested()) as WizardPopupContent).step.lines
    assertEquals(listOf("Open", "Colour", "Close"), lines.map { it.text })
    // Only "Colour" has a next step, so only its line carries a lastElement.
    assertEquals(listOf(false, true, false), lines.map { it.lastElement != null })

    // Expanding "Colour" goes through onChosen, which is why "Colour" is the first recorded choice
    // at the end of the test.
    lines[1].expand.fire(Unit)
    assertEquals(listOf("Open", "Colour", "red", "blue", "Close"), lines.map { it.text }) // below the line chosen
    assertTrue(lines[1].isExpanded.value)
    // A second expand on the same line collapses it again.
    lines[1].expand.fire(Unit)
    assertEquals(listOf("Open", "Colour", "Close"), lines.map { it.text })

    lines[0].chosen.fire(Unit)
    assertEquals(listOf<Any>("Colour", "Open"), root.chosen)
    // "Open" has no next step, so choosing it is final and the popup closes.
    assertFalse(popup.isVisible())
  }

  @Test
  fun `a confirmation runs yes only for the yes text`() {
    val ran = mutableListOf<String>()
    val confirm = BackendBePopupFactoryCreateConfirmationPopupClosure("Yes", { ran += "yes" }, { ran += "no" })
    confirm("Yes"); confirm("No"); confirm(null)
    // Only the exact text "Yes" runs the first callback; "No" and null both run the second.
    assertEquals(listOf("yes", "no", "no"), ran)
  }
}
