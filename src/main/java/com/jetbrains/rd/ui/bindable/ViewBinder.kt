package com.jetbrains.rd.ui.bindable

import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** Makes the component that shows a model, kept in line with it while [lifetime] lives. */
interface ViewBinder<T> {
  /**
   * The component's bindings must end with [lifetime].
   */
  fun bind(viewModel: T, lifetime: Lifetime): JComponent
}
