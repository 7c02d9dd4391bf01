// Stand-in for the terminal emulator library: written from the callers in this project.
package com.jediterm.terminal.model;

/** Told when a terminal's text changes. */
public interface TerminalModelListener {
  void modelChanged();
}
