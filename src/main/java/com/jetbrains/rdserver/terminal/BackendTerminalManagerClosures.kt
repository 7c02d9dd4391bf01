package com.jetbrains.rdserver.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.terminal.ui.TerminalTitle

/** The "shared" label goes when the terminal stops being shared. */
internal class BackendTerminalManagerCompanionAddShareTerminalLabelClosure2x1(private val notificationDisposable: Disposable) : (Boolean) -> Unit {
  override fun invoke(shared: Boolean) {
    // True does nothing. Only false removes the label.
    if (!shared) Disposer.dispose(notificationDisposable)
  }
}

/** Shows the sharing state in the terminal's title. */
internal class BackendTerminalManagerUpdateTerminalSharingPresentationClosure(private val title: String?) : (TerminalTitle.State) -> Unit {
  override fun invoke(state: TerminalTitle.State) {
    // A null title clears the application title.
    state.applicationTitle = title
  }
}
