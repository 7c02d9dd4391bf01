// Stand-in for the terminal emulator library: written from the callers in this project.
package com.jediterm.terminal.model;

/** A terminal's text: the lines scrolled into history and the lines on screen. */
public class TerminalTextBuffer {
  public static class LinesBuffer {
    private String lines = "";

    public String getLines() { return lines; }

    public void setLines(String lines) { this.lines = lines; }
  }

  private final LinesBuffer historyBuffer = new LinesBuffer();
  private String screenLines = "";

  public LinesBuffer getHistoryBuffer() { return historyBuffer; }

  public String getScreenLines() { return screenLines; }

  public void setScreenLines(String screenLines) { this.screenLines = screenLines; }
}
