/*
 * Mirrors a backend toolbar combo widget model onto a ToolbarComboWidget. The text, icon lists and
 * expandability follow the model. The number of press listeners tracks listenersCount, and each
 * listener reports its own index through doListener. Expanding is sent to the backend as doAction
 * with the screen point under the widget's lower-left corner.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.wm.impl.ToolbarComboWidget
import com.jetbrains.ide.model.uiautomation.BeToolbarComboWidget
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Point
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JComponent
import javax.swing.SwingUtilities

@Suppress("UnstableApiUsage")
private class BackendToolbarComboWidget(lifetime: Lifetime, private val viewModel: BeToolbarComboWidget) : ToolbarComboWidget() {
  init {
    viewModel.text.advise(lifetime) { text = it }
    viewModel.leftIcons.advise(lifetime) {
      leftIcons = viewModel.leftIcons.map { it.fromModel() }
    }
    viewModel.rightIcons.advise(lifetime) {
      rightIcons = viewModel.rightIcons.map { it.fromModel() }
    }
    viewModel.isExpandable.advise(lifetime) { isExpandable = it }
    // Keeps the number of press listeners in line with the model's count
    viewModel.listenersCount.advise(lifetime) { count ->
      val diff = AtomicReference<Int?>(count - pressListeners.size)
      // A negative diff means the model now asks for fewer listeners; the removal predicate is
      // built from that diff.
      if (diff.get()!! < 0) {
        pressListeners.removeAll(BackendToolbarComboWidgetClosure5x1(diff))
      }
      else if (diff.get()!! > 0) {
        // New listeners are numbered from the current size, so with 2 existing and a count of 5
        // the three added ones fire 2, 3 and 4.
        val currLen = pressListeners.size
        repeat(diff.get()!!) { index ->
          addPressListener {
            viewModel.doListener.fire(currLen + index)
          }
        }
      }
    }
  }

  private fun getComponentScreenPosition(component: Component): ScreenPoint {
    val point = Point()
    SwingUtilities.convertPointToScreen(point, component)
    return ScreenPoint(point.x, point.y + component.height)
  }

  /**
   * The InputEvent is unused; only the widget's screen position is sent to the backend.
   */
  override fun doExpand(e: InputEvent?) {
    viewModel.doAction.fire(getComponentScreenPosition(this))
  }
}

/** The client's view factory binds each BeToolbarComboWidget to its widget. */
internal object BackendToolbarComboWidgetBinder : ViewBinder<BeToolbarComboWidget> {
  override fun bind(viewModel: BeToolbarComboWidget, lifetime: Lifetime): JComponent = BackendToolbarComboWidget(lifetime, viewModel)
}
