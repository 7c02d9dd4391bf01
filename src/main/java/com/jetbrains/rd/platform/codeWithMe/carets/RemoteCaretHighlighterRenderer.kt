package com.jetbrains.rd.platform.codeWithMe.carets

import com.intellij.openapi.editor.markup.CustomHighlighterRenderer

/** Paints a participant's caret; it is shown unless it is this side's own caret. */
class RemoteCaretHighlighterRenderer(val model: RemoteCaretModel) : CustomHighlighterRenderer {
  /**
   * Carets marked local are never painted by this renderer.
   */
  fun shouldShow(): Boolean = !model.data.isLocal
}
