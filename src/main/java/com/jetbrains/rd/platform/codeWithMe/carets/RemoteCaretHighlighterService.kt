package com.jetbrains.rd.platform.codeWithMe.carets

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.intellij.openapi.editor.impl.event.MarkupModelListener
import com.jetbrains.codeWithMe.model.RemoteCaretData
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.atomic.AtomicReference

/** Shows the carets of the other participants in an editor, as highlighters with their own renderer. */
class RemoteCaretHighlighterService {
  /** The first caret highlighter among [highlighters] (with filtering on, the first that is shown); null if none. */
  fun findRemoteCaret(highlighters: Iterable<RangeHighlighterEx>): RangeHighlighterEx? {
    // The closure stores its find here. The result stays null if it stores nothing.
    val h = AtomicReference<RangeHighlighterEx?>()
    val closure = RemoteCaretHighlighterServiceFindRemoteCaretClosure(h)
    for (highlighter in highlighters) {
      // The loop ends at the first highlighter for which the closure returns false.
      if (!closure(highlighter)) break
    }
    return h.get()
  }

  /** Shows a participant's caret in [editor] while [lifetime] lives: a highlighter over its selection, painted as its caret. */
  fun showRemoteCaret(editor: Editor, data: RemoteCaretData, lifetime: Lifetime): RangeHighlighterEx {
    // The highlighter spans the selection and carries a renderer over the participant's data.
    val highlighter = editor.markupModel.addRangeHighlighter(data.selectionStart, data.selectionEnd, RemoteCaretHighlighterRenderer(RemoteCaretModel(data)))
    // Removed when the lifetime ends, so the highlighter never outlives it.
    lifetime.onTermination { editor.markupModel.removeHighlighter(highlighter) }
    return highlighter
  }

  /**
   * The caret models of this side's own [carets], marked local; the returned listener ends
   * [highlighterLifetime] when the highlighter [h] is removed from the markup model.
   */
  fun showFromLocalCaret(carets: List<Caret>, data: RemoteCaretData, h: RangeHighlighterEx,
                         highlighterLifetime: LifetimeDefinition): Pair<List<RemoteCaretModel>, MarkupModelListener> =
    carets.map(RemoteCaretHighlighterServiceShowFromLocalCaretCaretDataClosure(data)) to
      RemoteCaretHighlighterServiceShowFromLocalCaretClosure(h, highlighterLifetime)

  companion object {
    // One service per application.
    @JvmStatic
    fun getInstance(): RemoteCaretHighlighterService = ApplicationManager.getApplication().getService(RemoteCaretHighlighterService::class.java)

    // On unless the property is set to something other than "true", ignoring case.
    @JvmStatic
    fun isFilteringEnabled(): Boolean = System.getProperty("remote.carets.filtering", "true").toBoolean()

    // Off unless the property is "true", ignoring case.
    @JvmStatic
    fun isRemovalIgnored(): Boolean = System.getProperty("remote.carets.ignore.removal", "false").toBoolean()
  }
}
