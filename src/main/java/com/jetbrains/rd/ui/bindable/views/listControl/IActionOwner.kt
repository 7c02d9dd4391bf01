package com.jetbrains.rd.ui.bindable.views.listControl

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.util.lifetime.Lifetime

/** A view of a model that stands for an action. */
interface IActionOwner<T> {
  /**
   * Makes the action that stands for viewModel, within the given lifetime.
   */
  fun getAction(lifetime: Lifetime, viewModel: T): AnAction
}
