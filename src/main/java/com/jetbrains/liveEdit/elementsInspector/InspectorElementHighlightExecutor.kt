/*
 * Highlights in the browser the DOM node that matches an editor XML tag, and hides that highlight
 * again. doHighlight works out where the tag ends in the document and scans the view state's map
 * from node id to range marker for a marker that ends at the same offset. It sends HighlightNode
 * for that node id. Highlighting is enabled only when the base class allows it and the view is
 * connected through ChromeLocalVmConnection.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.project.Project
import com.intellij.psi.xml.XmlTag
import com.jetbrains.debugger.wip.ChromeLocalVmConnection
import com.jetbrains.liveEdit.highlighting.ElementHighlightExecutor

import gnu.trove.TIntObjectProcedure

import java.lang.ref.WeakReference

import org.jetbrains.wip.protocol.dom.HideHighlight
import org.jetbrains.wip.protocol.overlay.HighlightNode

class InspectorElementHighlightExecutor(private val view: ElementsView) : ElementHighlightExecutor() {
  override fun doHighlight(project: Project, tag: XmlTag) {
    // Only a weak reference is kept, so the tag itself is not held alive by the highlighter.
    lastHighlightedTagRef = WeakReference(tag)
    // The end offset is the tag's start plus its length; for example, a tag at 30 with length 12
    // ends at 42.
    val docTextEnd: Int = tag.node.startOffset + tag.textLength

    val state = view.state!!

    // highlight the first node whose range ends where the tag ends
    state.nodeIdToRangeMarker.forEachEntry(object : TIntObjectProcedure<RangeMarker> {
      override fun execute(nodeId: Int, rangeMarker: RangeMarker): Boolean {
        // A match is made on the end offset alone, so any node whose marker ends at that offset
        // can be chosen.
        if (rangeMarker.endOffset == docTextEnd) {
          view.commandProcessor!!.send(HighlightNode(DefaultHighlightConfig(), nodeId))
          // Returning false stops the Trove iteration, so at most one HighlightNode is sent per
          // call.
          return false
        }

        return true
      }
    })
  }

  override val isHighlightingNeed: Boolean
    get() = super.isHighlightingNeed && view.connection is ChromeLocalVmConnection

  override fun doHideHighlight(project: Project, ifElement: XmlTag?) {
    view.commandProcessor!!.send(HideHighlight())
  }
}
