package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.ide.model.uiautomation.BeData
import com.jetbrains.ide.model.uiautomation.BePositionData
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import java.awt.event.MouseListener

/**
 * Shows the tree popup at the position given by the event data.
 *
 * The work is wrapped in a UI interaction marker of the session's
 * feel-lucky UI helper.
 */
internal class BeJTreeClosure7x1x1(
  private val owner: BeJTree,
  private val mouseListener: MouseListener
) : (BeData) -> Unit {

  /**
   * Executes the action within the UI interaction context.
   *
   * @param data The event data
   */
  override fun invoke(data: BeData) {
    BackendFeelLuckyUiHelper
      .getInstance(owner.trackOptions.session)
      .tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
      // Get position data if available
      val positionData = if (data is BePositionData) data else null

      val x = positionData?.x ?: 0
      val y = positionData?.y ?: 0

      // Create a mouse event at the requested position
      val event = BeJTreeMouseEventClosure7x1x1x1x1(x, y, owner.tree)

      owner.withPopupPositionContext(x, y, BeJTreeClosure7x1x1x1x1(mouseListener, event))
    }
  }
}
