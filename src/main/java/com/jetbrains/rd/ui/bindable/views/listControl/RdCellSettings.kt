package com.jetbrains.rd.ui.bindable.views.listControl

/** The state of the grid cell being drawn or edited. */
data class RdCellSettings(
  val isEditor: Boolean = false,
  val isSelected: Boolean = false,
  val hasFocus: Boolean = false,
  val applyHighlighting: Boolean = false,
  val isEnabled: Boolean = true,
)
