package com.jetbrains.rd.platform.codeWithMe.carets

import com.intellij.openapi.editor.Caret
import com.jetbrains.codeWithMe.model.RemoteCaretData

/** A participant's caret as an editor shows it. */
class RemoteCaretModel(val data: RemoteCaretData)

/** The caret model for [caret] of this editor, with the participant's data at the caret's place. */
fun createRemoteCaretModel(caret: Caret, data: RemoteCaretData): RemoteCaretModel =
  RemoteCaretModel(data.copy(offset = caret.offset, selectionStart = caret.selectionStart, selectionEnd = caret.selectionEnd))
