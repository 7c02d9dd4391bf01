package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.editor.ex.DocumentEx
import com.jediterm.terminal.model.TerminalTextBuffer
import com.jetbrains.rdserver.actions.ActionTimestamp

@Suppress("FunctionName")
internal class TerminalTextSync(private val buffer: TerminalTextBuffer,
                               private val document: DocumentEx) : Function0<Unit> {

  override fun invoke() {
    val optimizationEnabled: Array<ActionTimestamp>? = TrackOptions.actionTimestamps()
    val newHistoryText = buffer.historyBuffer.lines
    val oldHistoryText = document.text
    if (optimizationEnabled != null && oldHistoryText.startsWith(newHistoryText!!)) {
      // The history is unchanged, so only the screen part after it is replaced
      document.replaceString(newHistoryText.length, oldHistoryText.length, buffer.screenLines)
    }
    else {
      // If the document doesn't start with the history text or there are no timestamps then a whole text *must be updated*
      document.setText(newHistoryText + buffer.screenLines)
    }
  }
}
