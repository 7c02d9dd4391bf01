// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor

/** A caret in an editor: its offset and selection. */
interface Caret {
  val offset: Int
  /**
   * No selection is kept here, so both ends always give the offset.
   */
  val selectionStart: Int get() = offset
  val selectionEnd: Int get() = offset
}
