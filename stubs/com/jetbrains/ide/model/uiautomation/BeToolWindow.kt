// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty

enum class BeToolWindowState { Hidden, Visible, Active }

enum class BeToolWindowPosition { Left, Right, Bottom, Top }

/** A backend tool window as a client shows it. */
class BeToolWindow(val position: BeToolWindowPosition, val canCloseContents: Boolean, val sideTool: Boolean, val title: BeLabel) : RdBindableBase() {
  val state = RdOptionalProperty<BeToolWindowState>()
}
