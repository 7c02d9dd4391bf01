/*
 * Mirrors a backend toolbar split button model onto a ToolbarSplitButton. The text and both icon
 * lists follow the model for the lifetime. The button model's two listeners forward to the
 * backend: a press goes to doAction and an expand goes to doExpand. Both events carry the screen
 * point under the button's lower-left corner.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.wm.impl.DefaultToolbarSplitButtonModel
import com.intellij.openapi.wm.impl.ToolbarSplitButton
import com.jetbrains.ide.model.uiautomation.BeToolbarSplitButton
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Point
import javax.swing.JComponent
import javax.swing.SwingUtilities

@Suppress("UnstableApiUsage")
private class BackendToolbarSplitButton(lifetime: Lifetime, private val viewModel: BeToolbarSplitButton) : ToolbarSplitButton(DefaultToolbarSplitButtonModel()) {
  init {
    viewModel.text.advise(lifetime) { text = it }
    viewModel.leftIcons.advise(lifetime) {
      leftIcons = viewModel.leftIcons.map { it.fromModel() }
    }
    viewModel.rightIcons.advise(lifetime) {
      rightIcons = viewModel.rightIcons.map { it.fromModel() }
    }
    model.addActionListener {
      viewModel.doAction.fire(getComponentScreenPosition(this))
    }
    // The expand listener sends the same point as the action listener, so the two events differ
    // only by which signal fires.
    model.addExpandListener {
      viewModel.doExpand.fire(getComponentScreenPosition(this))
    }
  }

  /**
   * A button whose top-left sits at screen (200, 0) with height 30 yields (200, 30).
   */
  private fun getComponentScreenPosition(component: Component): ScreenPoint {
    val point = Point()
    SwingUtilities.convertPointToScreen(point, component)
    return ScreenPoint(point.x, point.y + component.height)
  }
}

/** The client's view factory binds each BeToolbarSplitButton to its widget. */
internal object BackendToolbarSplitButtonBinder : ViewBinder<BeToolbarSplitButton> {
  override fun bind(viewModel: BeToolbarSplitButton, lifetime: Lifetime): JComponent = BackendToolbarSplitButton(lifetime, viewModel)
}
