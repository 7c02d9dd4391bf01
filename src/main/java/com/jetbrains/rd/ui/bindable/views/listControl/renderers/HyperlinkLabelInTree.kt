package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JLabel
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

/** A label with one link, marked `<hyperlink>...</hyperlink>` in its text, for grid cells. */
class HyperlinkLabelInTree : JLabel() {
  private val listeners = ArrayList<HyperlinkListener>()
  var linkText: String = ""
    private set
  var isLinkHighlighted: Boolean = true
    private set

  init {
    addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) {
        // A click anywhere on the label counts as a click on the link. The event carries the link
        // text as its description and has no URL.
        val event = HyperlinkEvent(this@HyperlinkLabelInTree, HyperlinkEvent.EventType.ACTIVATED, null, linkText)
        // Iterates over a copy, so a listener may add listeners while it is being called.
        listeners.toList().forEach { it.hyperlinkUpdate(event) }
      }
    })
  }

  fun setTextWithHyperlink(text: String) {
    // Text without markers gives an empty link text. Example: "a <hyperlink>b</hyperlink>" gives
    // "b".
    linkText = text.substringAfter("<hyperlink>", "").substringBefore("</hyperlink>")
    this.text = "<html>" + text.replace("<hyperlink>", "<a href=\"\">").replace("</hyperlink>", "</a>") + "</html>"
  }

  fun addHyperlinkListener(listener: HyperlinkListener) { listeners += listener }

  /** Draws the link as plain text, as a cell that only paints must. */
  fun forceDoNotHighlight(selected: Boolean, focused: Boolean) { isLinkHighlighted = false }
}
