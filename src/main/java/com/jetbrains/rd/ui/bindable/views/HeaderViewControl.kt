package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeHeader
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.RdMultiRenderer
import javax.swing.JPanel

/** Shows a header model: as a grid cell through its renderer. */
class HeaderViewControl {
  /**
   * A new renderer on every call; RdRendererCache keeps one per model class.
   */
  fun getRenderer(): RdMultiRenderer<JPanel, BeHeader> = HeaderViewControlGetRendererClosure()
}
