package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/**
 * Draws grid cells of one kind of model. The components it makes are reused: each drawing pass
 * takes the next one in turn, and [resetCounter] starts the next pass from the first. Each edit gets
 * a new editor, since an editor's listeners belong to the cell it edits.
 */
abstract class RdMultiRenderer<C : JComponent, M : Any> {
  private val instances = ArrayList<C>()
  private var counter = 0

  abstract val isEditable: Boolean
  abstract fun containsEditor(model: M): Boolean
  abstract fun getNewInstance(isEditor: Boolean, model: M): C
  abstract fun reset(component: JComponent?, value: M, settings: RdCellSettings): JComponent

  /** Calls [update] when the model changes in a way that needs the cell drawn again. */
  open fun addUpdate(element: M, lifetime: Lifetime, update: () -> Unit) {}

  fun getElement(isEditor: Boolean, value: M): C {
    // Editors are never pooled; each edit gets a fresh one.
    if (isEditor) return getNewInstance(true, value)
    // The pool grows only when a pass needs more components than any pass before it. Example:
    // passes of 3 and then 5 cells leave 5 components.
    if (counter == instances.size) instances += getNewInstance(false, value)
    return instances[counter++]
  }

  /**
   * Without this before each pass, the pool gains one component for every cell drawn.
   */
  open fun resetCounter() {
    counter = 0
  }
}
