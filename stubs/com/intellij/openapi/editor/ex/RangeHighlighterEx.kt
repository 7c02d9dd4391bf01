// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.markup.CustomHighlighterRenderer
import com.intellij.openapi.editor.markup.GutterIconRenderer

/** A highlighted range of a document with its renderer. */
interface RangeHighlighterEx {
  val startOffset: Int
  val endOffset: Int
  val customRenderer: CustomHighlighterRenderer?

  val gutterIconRenderer: GutterIconRenderer? get() = null
}
