// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip.protocol.css

import org.jetbrains.jsonProtocol.EventType
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.ProtocolResponseReader
import org.jetbrains.wip.protocol.WipRequest

/** A stylesheet of the page. */
class CSSStyleSheetHeader(private val styleSheetId: String, private val sourceURL: String) {
  fun styleSheetId() = styleSheetId
  fun sourceURL() = sourceURL
}

/** Enabling CSS makes the page report each stylesheet it holds. */
class Enable : WipRequest<Any?>("CSS.enable") {
  override fun answer(vm: WipVm): Any? {
    for (header in vm.styleSheets.toList()) vm.commandProcessor.eventMap.handleEvent(StyleSheetAddedEventData.TYPE, StyleSheetAddedEventData(header))
    return null
  }
}

/**
 * This stub only records the command and leaves the stylesheet unchanged, whereas a browser
 * replaces the sheet's text.
 */
class SetStyleSheetText(styleSheetId: String, text: CharSequence) : WipRequest<Any?>("CSS.setStyleSheetText", styleSheetId, text)

class StyleSheetAddedEventData(private val header: CSSStyleSheetHeader) {
  fun header() = header
  companion object { @JvmField val TYPE = EventType<StyleSheetAddedEventData, ProtocolResponseReader>("CSS.styleSheetAdded") }
}

class StyleSheetRemovedEventData(private val styleSheetId: String) {
  fun styleSheetId() = styleSheetId
  companion object { @JvmField val TYPE = EventType<StyleSheetRemovedEventData, ProtocolResponseReader>("CSS.styleSheetRemoved") }
}

class StyleSheetChangedEventData(private val styleSheetId: String) {
  fun styleSheetId() = styleSheetId
  companion object { @JvmField val TYPE = EventType<StyleSheetChangedEventData, ProtocolResponseReader>("CSS.styleSheetChanged") }
}

class SetPropertyText(styleSheetId: String, name: String, value: CharSequence?) : WipRequest<Any?>("CSS.setPropertyText", styleSheetId, name, value)
