package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.ListPopupStep
import com.intellij.openapi.ui.popup.PopupStep
import com.intellij.ui.popup.WizardPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.joinGuest
import com.jetbrains.rdserver.ui.popup.settings.BeWizardPopupContentProvider
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JPanel

class BackendPopupsTest {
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
    val root = Step(listOf("Open", "Colour"), mapOf("Colour" to colours))
    val popup = WizardPopup(null, root).apply { show(JPanel()) }
    val provider = BeWizardPopupContentProvider(joinGuest("wizard-guest"), popup)
    val lines = provider.createListPopupStepModel(root, Lifetime.Eternal.createNested(), popup, null)
    assertEquals(listOf("Open", "Colour"), provider.lines.map { it.text })

    lines[1].expand.fire(Unit)
    assertEquals(listOf("Open", "Colour", "red", "blue"), provider.lines.map { it.text })
    assertTrue(lines[1].isExpanded.value)
    lines[1].expand.fire(Unit)
    assertEquals(listOf("Open", "Colour"), provider.lines.map { it.text })

    lines[0].chosen.fire(Unit)
    assertEquals(listOf<Any>("Colour", "Open"), root.chosen)
    assertFalse(popup.isVisible())
  }

  @Test
  fun `a confirmation runs yes only for the yes text`() {
    val ran = mutableListOf<String>()
    val confirm = BackendBePopupFactoryCreateConfirmationPopupClosure("Yes", { ran += "yes" }, { ran += "no" })
    confirm("Yes"); confirm("No"); confirm(null)
    assertEquals(listOf("yes", "no", "no"), ran)
  }
}
