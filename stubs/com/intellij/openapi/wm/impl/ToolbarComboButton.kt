// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.impl

import java.awt.event.ActionListener
import java.awt.event.InputEvent
import javax.swing.DefaultButtonModel
import javax.swing.Icon
import javax.swing.JComponent

/** A toolbar widget with a text between icons on the left and on the right. */
abstract class AbstractToolbarCombo : JComponent() {
  var text: String? = null
  var leftIcons: List<Icon> = emptyList()
  var rightIcons: List<Icon> = emptyList()
}

open class DefaultToolbarComboButtonModel : DefaultButtonModel()

open class ToolbarComboButton(val model: DefaultToolbarComboButtonModel) : AbstractToolbarCombo()

open class DefaultToolbarSplitButtonModel : DefaultButtonModel() {
  val expandListeners = ArrayList<ActionListener>()
  fun addExpandListener(listener: ActionListener) { expandListeners += listener }
}

open class ToolbarSplitButton(val model: DefaultToolbarSplitButtonModel) : AbstractToolbarCombo()

/** A combo widget: pressing runs its press listeners, its arrow expands it. */
open class ToolbarComboWidget : AbstractToolbarCombo() {
  var isExpandable: Boolean = false
  val pressListeners: MutableList<ActionListener> = ArrayList()
  fun addPressListener(listener: ActionListener) { pressListeners += listener }
  open fun doExpand(e: InputEvent?) {}
}
