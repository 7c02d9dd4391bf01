/*
 * Watches markup-model removals and terminates the lifetime tied to one highlighter, h, once that
 * same highlighter is removed.
 */
package com.jetbrains.rd.platform.codeWithMe.carets

import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.intellij.openapi.editor.impl.event.MarkupModelListener
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class RemoteCaretHighlighterServiceShowFromLocalCaretClosure internal constructor(
  private val h: RangeHighlighterEx,
  private val highlighterLifetime: LifetimeDefinition
) : MarkupModelListener {
  override fun afterRemoved(highlighter: RangeHighlighterEx) {
    // Removals are skipped while the service reports them as ignored, so the lifetime survives
    // those.
    if (RemoteCaretHighlighterService.isRemovalIgnored()
      || highlighter != h) return

    highlighterLifetime.terminate()
  }
}
