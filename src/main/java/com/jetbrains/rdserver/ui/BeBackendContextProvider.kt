package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.ui.bindable.ConverterStorage
import java.awt.Dimension

object BeBackendContextProvider {
  /** Where the guest places a popup of [size] shown at [point]: by the guest's own copy of the component, else at the point. */
  @JvmStatic
  fun getPointContext(session: ClientAppSession, point: RelativePoint, size: Dimension): BePopupPositionContext? {
    // Null means the component was never converted for this session, so the guest has no copy of
    // it.
    val componentId = ConverterStorage.getComponentId(point.component, session)
    if (componentId != null) {
      // The popup's top-left corner is put on the top-left corner of the guest's copy of the
      // component.
      return BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.TOP_LEFT, BeComponentAnchor.TOP_LEFT))
    }
    // Otherwise the point in host screen coordinates is sent.
    val at = point.screenPoint
    return BePopupPositionScreenPointContext(at.x, at.y)
  }
}
