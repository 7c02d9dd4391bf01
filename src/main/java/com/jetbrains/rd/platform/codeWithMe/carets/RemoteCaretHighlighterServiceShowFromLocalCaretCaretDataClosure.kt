/*
 * Turns a caret into a RemoteCaretModel, built from a copy of the captured caret data with isLocal
 * set to true.
 */
package com.jetbrains.rd.platform.codeWithMe.carets

import com.intellij.openapi.editor.Caret
import com.jetbrains.codeWithMe.model.RemoteCaretData

internal class RemoteCaretHighlighterServiceShowFromLocalCaretCaretDataClosure(
  private val remoteCaretData: RemoteCaretData
) : (Caret) -> RemoteCaretModel {
  override fun invoke(it: Caret): RemoteCaretModel {
    return createRemoteCaretModel(it, remoteCaretData.copy(
      isLocal = true
    ))
  }
}
