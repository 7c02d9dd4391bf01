package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.ListPopupStep
import com.intellij.openapi.ui.popup.PopupStep
import com.intellij.ui.popup.WizardPopup
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.ide.model.BeListPopupStep
import com.jetbrains.rd.ide.model.WizardPopupContent
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableList

/** A wizard (step) popup for a guest: one line per value of each step; choosing a value with a next step opens it below. */
class BeWizardPopupContentProvider(val session: ClientAppSession, private val popup: WizardPopup) : BePopupContentProvider(popup.content) {
  /**
   * Lines of every open step, in display order. A child step's lines sit right after the line that
   * opened it.
   */
  val lines = ViewableList<BeListPopupLine>()

  /**
   * The lines of [step], shown for as long as [lifetime] lives, below [openedBy] (the line chosen, after the last line when none);
   * [data] is the value that opened the step.
   */
  fun createListPopupStepModel(step: ListPopupStep<Any>, lifetime: Lifetime, currentPopup: WizardPopup, data: Any?, openedBy: BeListPopupLine? = null): List<BeListPopupLine> {
    // Each line goes after the one before it, so a step's lines keep their order below openedBy.
    var previous = openedBy
    return step.values.map { value ->
      // A value with a next step ends its line with the arrow
      val popupLine = BeListPopupLine(step.getTextFor(value), step.isSelectable(value), if (step.hasSubstep(value)) lastElement(null, lifetime) else null)
      // Choosing a line acts on its value in this step's popup.
      popupLine.chosen.advise(lifetime, BeWizardPopupContentProviderCreateListPopupStepModelClosure1x1(this, step, popupLine, lifetime, currentPopup, value))
      addElement(popupLine, lifetime, currentPopup, value, previous)
      previous = popupLine
      popupLine
    }
  }

  /** The guest's model of the popup: its [lines], those of its first step and of each next step opened. */
  override fun getContentModel(settings: BePopupSettings, lifetime: Lifetime): BeControl {
    @Suppress("UNCHECKED_CAST")
    val step = popup.step as ListPopupStep<Any>
    // The root step has no openedBy, so its lines are appended at the end.
    createListPopupStepModel(step, lifetime, popup, null)
    // The count given is the root step's value count only.
    return WizardPopupContent(BeListPopupStep(step.title, step.values.size, lines))
  }

  /** The last element of a line: the previous element (or a label), a filler and the arrow to the next step. */
  fun lastElement(previousElement: BeControl?, lifetime: Lifetime): BeControl =
    horizontalGrid { BeWizardPopupContentProviderCreateListPopupStepModelLastElementClosure1x1(previousElement, lifetime).invoke(this) }

  private fun addElement(line: BeListPopupLine, lifetime: Lifetime, currentPopup: WizardPopup, data: Any?, after: BeListPopupLine?) {
    // Example: with lines [A, B, C] and after = B, the index is 2, so the line goes between B and
    // C. With no after, it is appended. If after is not in the list, indexOf gives -1 and the line
    // goes first. The line is removed when the lifetime ends.
    lifetime.bracketIfAlive({ lines.add(after?.let { lines.indexOf(it) + 1 } ?: lines.size, line) }, { lines.remove(line) })
    line.expand.advise(lifetime, BeWizardPopupContentProviderAddElementClosure2(line, this, lifetime, currentPopup, data))
  }

  /** Chooses [data] in the current step: a final choice closes the popup, a value with a next step opens (or folds) it. */
  fun doAction(line: BeListPopupLine, lifetime: Lifetime, currentPopup: WizardPopup, expand: Boolean, finalChoice: Boolean, data: Any?) {
    val step = currentPopup.step
    // A value with no next step goes straight to onChosen, and the popup closes only on a final
    // choice.
    if (!step.hasSubstep(data)) {
      step.onChosen(data, finalChoice)
      if (finalChoice) currentPopup.cancel()
      return
    }
    // A choice that is neither final nor an expand leaves the next step unopened.
    if (!expand && !finalChoice) return
    @Suppress("UNCHECKED_CAST")
    BeWizardPopupContentProviderExecuteOrOpenChildPopupClosure2(lifetime, this, currentPopup, data, line).invoke(step.onChosen(data, finalChoice) as PopupStep<Any>?)
  }

  fun openChildPopup(currentPopup: WizardPopup, step: PopupStep<Any>, data: Any?, lifetime: Lifetime, line: BeListPopupLine) {
    // The line is marked expanded before its child lines are built.
    line.isExpanded.set(true)
    val child = WizardPopup(currentPopup, step)
    // A nested lifetime lets folding remove the child lines without ending the parent step.
    val childLifetime = lifetime.createNested()
    @Suppress("UNCHECKED_CAST")
    (step as? ListPopupStep<Any>)?.let { createListPopupStepModel(it, childLifetime, child, data, line) }
    // Folding ends the child lifetime, which removes the child's lines.
    line.isExpanded.advise(childLifetime) { if (!it) childLifetime.terminate() }
  }
}

internal class BeWizardPopupContentProviderCreateListPopupStepModelClosure1x1x1(
  private val provider: BeWizardPopupContentProvider, private val popupLine: BeListPopupLine, private val lifetime: Lifetime,
  private val currentPopup: WizardPopup, private val data: Any?
) : () -> Unit {
  /**
   * A plain choice: final, with no expand.
   */
  override fun invoke() = provider.doAction(popupLine, lifetime, currentPopup, false, true, data)
}

/** The filler between a line's text and its arrow. */
@Suppress("FunctionName")
internal fun BeWizardPopupContentProviderCreateListPopupStepModelLastElementClosure1x1x2(): BeControl = label("")

/** The arrow only shows that the line has a next step; the line itself opens it. */
@Suppress("FunctionName")
internal fun BeWizardPopupContentProviderCreateListPopupStepModelLastElementClosure1x1x3x1() {}
