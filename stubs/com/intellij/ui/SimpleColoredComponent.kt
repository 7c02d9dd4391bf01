// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import javax.swing.JLabel

/** A label made of text fragments, each with its attributes. */
open class SimpleColoredComponent : JLabel() {
  private val fragments = ArrayList<Pair<String, SimpleTextAttributes>>()


  fun clear() {
    fragments.clear()
    text = ""
  }

  fun append(fragment: String) = append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES)

  fun append(fragment: String, attributes: SimpleTextAttributes) {
    fragments += fragment to attributes
    // Only the joined text shows; unlike the platform, attributes are never drawn here.
    text = fragments.joinToString("") { it.first }
  }

  /** Appends the text of an HTML fragment, its tags taken off. */
  fun appendHTML(html: String, attributes: SimpleTextAttributes) = append(html.replace(Regex("<[^>]*>"), ""), attributes)
}
