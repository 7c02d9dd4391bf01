package com.jetbrains.rdserver.ui.converters.toTreeGrid

/**
 * Clicks the currently selected tree row:
 * 1. Getting the currently selected path in the tree
 * 2. Calculating the visual bounds of that path
 * 3. Emulating a mouse click at that position
 */
internal class BeJTreeClosure3(
  private val owner: BeJTree
) : (Unit) -> Unit {

  /**
   * Executes the action to click a selected tree row.
   *
   * @param unit Unit parameter (required by function interface, always Unit)
   */
  override fun invoke(unit: Unit) {
    // Get the currently selected path
    val selectedPath = owner.tree.selectionPath ?: return

    // Calculate bounds for the selected path
    val bounds = owner.tree.getPathBounds(selectedPath) ?: return

    // Emulate click on the tree row at the selected path bounds
    owner.emulateMouseClick(bounds, 1)
  }
}
