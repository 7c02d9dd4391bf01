// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip.protocol.page

import org.jetbrains.jsonProtocol.EventType
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.ProtocolResponseReader
import org.jetbrains.wip.protocol.WipRequest
import org.jetbrains.wip.protocol.dom.DocumentUpdatedEventData

/** The page reads its HTML again and tells that its whole document changed. */
class Reload : WipRequest<Any?>("Page.reload") {
  override fun answer(vm: WipVm): Any? {
    vm.document = vm.load()
    vm.commandProcessor.eventMap.handleEvent(DocumentUpdatedEventData.TYPE, DocumentUpdatedEventData())
    return null
  }
}

class FrameDetachedEventData {
  companion object { @JvmField val TYPE = EventType<FrameDetachedEventData, ProtocolResponseReader>("Page.frameDetached") }
}

/** A frame of the page; a child frame knows its parent's id. */
class FrameValue(private val parentId: String?) {
  fun parentId() = parentId
}

class FrameNavigatedEventData(private val frame: FrameValue) {
  fun frame() = frame
  companion object { @JvmField val TYPE = EventType<FrameNavigatedEventData, ProtocolResponseReader>("Page.frameNavigated") }
}
