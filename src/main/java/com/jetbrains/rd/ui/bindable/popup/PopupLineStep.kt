/*
 * Adapts a backend list step to the platform's list popup step. The title and lines are read from
 * the model on each call, and choosing a line fires that line's signal and closes the popup.
 */
package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.ui.popup.ListPopupStep
import com.intellij.openapi.ui.popup.PopupStep
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.ide.model.BeListPopupStep
import com.jetbrains.rd.util.lifetime.Lifetime

/** The lines of a popup step of the other side; choosing one tells the other side while [lifetime] lives. */
class PopupLineStep(private val lifetime: Lifetime, private val step: BeListPopupStep, private val model: BeAbstractPopup) : ListPopupStep<BeListPopupLine> {
  override val title: String? get() = step.title.value
  /**
   * Each call returns a new copy of the model's lines.
   */
  override val values: List<BeListPopupLine> get() = step.lines.toList()
  override fun getTextFor(value: BeListPopupLine): String = value.text
  override fun isSelectable(value: BeListPopupLine): Boolean = value.isSelectable

  override fun onChosen(selectedValue: BeListPopupLine, finalChoice: Boolean): PopupStep<*>? {
    // Once the lifetime has ended, the choice is dropped. The popup still closes, because
    // FINAL_CHOICE is returned either way.
    if (lifetime.isAlive) selectedValue.chosen.fire(Unit)
    return PopupStep.FINAL_CHOICE
  }
}
