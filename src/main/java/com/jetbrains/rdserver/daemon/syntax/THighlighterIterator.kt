package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/** Walks one side's highlighters in start order, for [calculateDiff]. */
interface THighlighterIterator<T : Any> {
  /**
   * Valid only while atEnd() is false; the same holds for start, end and the keys.
   */
  val current: T
  val start: Int
  val end: Int
  val textAttributesKeys: Array<TextAttributesKey>?

  fun atEnd(): Boolean

  /**
   * Afterwards start, end and the keys refer to the next item.
   */
  fun advance()

  fun dispose()
}
