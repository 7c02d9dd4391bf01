package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeLink
import javax.swing.JComponent
import javax.swing.JTable
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

/** A click on the link fires the link's action and ends the editing of the cell. */
internal class BeLinkRendererResetClosure1x1(private val value: BeLink, private val component: JComponent?) : HyperlinkListener {
  override fun hyperlinkUpdate(e: HyperlinkEvent) {
    // Entered and exited events are ignored; only activation fires the action.
    if (e.eventType != HyperlinkEvent.EventType.ACTIVATED) return
    // The action fires before editing stops. A component that is not a table has no editor to
    // stop.
    value.action.fire(Unit)
    (component as? JTable)?.cellEditor?.stopCellEditing()
  }
}
