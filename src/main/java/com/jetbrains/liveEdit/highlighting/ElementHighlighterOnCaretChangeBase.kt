/*
 * Turns each caret move into a call of the subclass's run(), which holds the highlight work;
 * dispose detaches this listener from the given editor.
 */
package com.jetbrains.liveEdit.highlighting

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.event.CaretEvent
import com.intellij.openapi.editor.event.CaretListener

/** Runs the highlight whenever the caret moves. */
abstract class ElementHighlighterOnCaretChangeBase(val highlightExecutor: ElementHighlightExecutor) : CaretListener, Runnable {
  override fun caretPositionChanged(event: CaretEvent) = run()

  fun dispose(editor: Editor) {
    editor.caretModel.removeCaretListener(this)
  }
}
