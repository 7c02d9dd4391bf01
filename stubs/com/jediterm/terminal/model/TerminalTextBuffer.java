// Stand-in for the terminal emulator library: written from the callers in this project.
package com.jediterm.terminal.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A terminal's text: the lines scrolled into history and the lines on screen. */
public class TerminalTextBuffer {
  public class LinesBuffer {
    private String lines = "";

    public String getLines() { return lines; }

    public void setLines(String lines) { this.lines = lines; changed(); }
  }

  private final LinesBuffer historyBuffer = new LinesBuffer();
  private String screenLines = "";
  private final List<TerminalModelListener> listeners = new CopyOnWriteArrayList<>();

  public void addModelListener(TerminalModelListener listener) { listeners.add(listener); }

  public void removeModelListener(TerminalModelListener listener) { listeners.remove(listener); }

  private void changed() { listeners.forEach(TerminalModelListener::modelChanged); }

  public LinesBuffer getHistoryBuffer() { return historyBuffer; }

  public String getScreenLines() { return screenLines; }

  public void setScreenLines(String screenLines) { this.screenLines = screenLines; changed(); }
}
