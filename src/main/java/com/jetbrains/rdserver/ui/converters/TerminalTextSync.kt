package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.editor.ex.DocumentEx
import com.intellij.terminal.JBTerminalWidget
import com.jediterm.terminal.model.TerminalModelListener
import com.jediterm.terminal.model.TerminalTextBuffer
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorTextField
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.ActionTimestamp

@Suppress("FunctionName")
private class TerminalTextSync(private val buffer: TerminalTextBuffer,
                               private val document: DocumentEx) : Function0<Unit> {

  override fun invoke() {
    val timestamps: Array<ActionTimestamp>? = TrackOptions.getActionTimestamps()
    val newHistoryText = buffer.historyBuffer.lines
    val oldHistoryText = document.text
    if (timestamps != null && oldHistoryText.startsWith(newHistoryText!!)) {
      // The history is unchanged, so only the screen part after it is replaced
      document.replaceString(newHistoryText.length, oldHistoryText.length, buffer.screenLines)
    }
    else {
      // If the document doesn't start with the history text or there are no timestamps then a whole text *must be updated*
      document.setText(newHistoryText + buffer.screenLines)
    }
  }
}

/** A terminal: its text (history, then screen) in a document shown to the guest, copied again when the buffer changes. */
class TerminalWidgetConverter : RdConverter<JBTerminalWidget> {
  override fun convert(component: JBTerminalWidget, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val document = DocumentEx("")
    val text = BeEditorTextField("")
    document.addDocumentListener { text.text.set(document.text) }
    val sync = TerminalTextSync(component.terminalTextBuffer, document).also { it() }
    val listener = TerminalModelListener { sync() }
    lifetime.bracketIfAlive({ component.terminalTextBuffer.addModelListener(listener) }, { component.terminalTextBuffer.removeModelListener(listener) })
    return text
  }
}
