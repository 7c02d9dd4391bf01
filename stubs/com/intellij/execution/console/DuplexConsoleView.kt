// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.console

import com.intellij.execution.ui.ConsoleView

/** Two consoles, one shown at a time. */
open class DuplexConsoleView<S : ConsoleView, T : ConsoleView>(val primaryConsoleView: S, val secondaryConsoleView: T) : ConsoleView {
  var isPrimaryConsoleEnabled: Boolean = true
    private set

  fun enableConsole(primary: Boolean) {
    // Only flips the flag, unlike the platform, which also swaps the console on show.
    isPrimaryConsoleEnabled = primary
  }
}
