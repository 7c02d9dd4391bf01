/*
 * Mirrors a backend toolbar combo button model onto a ToolbarComboButton. The text and both icon
 * lists follow the model's properties for the lifetime. Each click on the button's model fires
 * doAction with the screen point under the button's lower-left corner.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.wm.impl.DefaultToolbarComboButtonModel
import com.intellij.openapi.wm.impl.ToolbarComboButton
import com.jetbrains.ide.model.uiautomation.BeToolbarComboButton
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Point
import javax.swing.JComponent
import javax.swing.SwingUtilities

@Suppress("UnstableApiUsage")
private class BackendToolbarComboButton(lifetime: Lifetime, private val viewModel: BeToolbarComboButton) : ToolbarComboButton(DefaultToolbarComboButtonModel()) {
  init {
    viewModel.text.advise(lifetime) { text = it }
    // The handler ignores its argument and rebuilds the whole icon list from the model on each
    // change.
    viewModel.leftIcons.advise(lifetime) {
      leftIcons = viewModel.leftIcons.map { it.fromModel() }
    }
    viewModel.rightIcons.advise(lifetime) {
      rightIcons = viewModel.rightIcons.map { it.fromModel() }
    }
    model.addActionListener {
      viewModel.doAction.fire(getComponentScreenPosition(this))
    }
  }

  /**
   * Converts the component's origin to screen space and adds its height; a button at screen (100,
   * 40) that is 24 high gives (100, 64).
   */
  private fun getComponentScreenPosition(component: Component): ScreenPoint {
    val point = Point()
    SwingUtilities.convertPointToScreen(point, component)
    return ScreenPoint(point.x, point.y + component.height)
  }
}

/** The client's view factory binds each BeToolbarComboButton to its widget. */
internal object BackendToolbarComboButtonBinder : ViewBinder<BeToolbarComboButton> {
  override fun bind(viewModel: BeToolbarComboButton, lifetime: Lifetime): JComponent = BackendToolbarComboButton(lifetime, viewModel)
}
