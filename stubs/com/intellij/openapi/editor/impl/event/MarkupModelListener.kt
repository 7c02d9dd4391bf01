// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.impl.event

import com.intellij.openapi.editor.ex.RangeHighlighterEx

/** Hears highlighters added to and removed from a markup model. */
interface MarkupModelListener {
  fun afterRemoved(highlighter: RangeHighlighterEx) {}
}
