/*
 * Serves as a per-highlighter check that stores a matching remote-caret highlighter in the shared
 * reference h and returns false, returning true for every other highlighter.
 */
package com.jetbrains.rd.platform.codeWithMe.carets

import com.intellij.openapi.editor.ex.RangeHighlighterEx
import java.util.concurrent.atomic.AtomicReference

internal class RemoteCaretHighlighterServiceFindRemoteCaretClosure(
  private val h: AtomicReference<RangeHighlighterEx?>,
) : (RangeHighlighterEx) -> Boolean {
  override fun invoke(it: RangeHighlighterEx): Boolean {
    return if (RemoteCaretHighlighterService.isFilteringEnabled()) {
      // With filtering on, a highlighter is skipped with true if its renderer is not a
      // RemoteCaretHighlighterRenderer or its shouldShow() is false.
      val renderer = it.customRenderer as? RemoteCaretHighlighterRenderer ?: return true
      if (renderer.shouldShow()) {
        h.set(it)
        false
      } else true
    } else {
      if (it.customRenderer is RemoteCaretHighlighterRenderer) { h.set(it); false } else true
    }
  }
}
