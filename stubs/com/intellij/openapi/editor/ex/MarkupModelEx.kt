// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.markup.CustomHighlighterRenderer
import com.intellij.openapi.util.Key
import java.util.concurrent.CopyOnWriteArrayList

/** The highlighters an editor draws over its text. */
class MarkupModelEx {
  private val highlighters = CopyOnWriteArrayList<RangeHighlighterEx>()

  val allHighlighters: List<RangeHighlighterEx> get() = highlighters.toList()

  fun addRangeHighlighter(start: Int, end: Int, renderer: CustomHighlighterRenderer?): RangeHighlighterEx =
    object : RangeHighlighterEx {
      // Fixed here; the platform's highlighters move with edits.
      override val startOffset = start
      override val endOffset = end
      override val customRenderer = renderer
    }.also(highlighters::add)

  fun removeHighlighter(highlighter: RangeHighlighterEx) { highlighters.remove(highlighter) }

  companion object {
    private val KEY = Key.create<MarkupModelEx>("editor.markupModel")

    /** The markup model of [editor], made with it on first use. */
    @JvmStatic
    @Synchronized
    fun of(editor: Editor): MarkupModelEx = editor.getUserData(KEY) ?: MarkupModelEx().also { editor.putUserData(KEY, it) }
  }
}
