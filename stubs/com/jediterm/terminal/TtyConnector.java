// Stand-in for the terminal emulator library: written from the callers in this project.
package com.jediterm.terminal;

import com.jediterm.core.util.TermSize;
import java.io.IOException;

/** The connection of a terminal to its process. */
public interface TtyConnector {
  int read(char[] buf, int offset, int length) throws IOException;

  void write(byte[] bytes) throws IOException;

  void write(String string) throws IOException;

  boolean isConnected();

  int waitFor() throws InterruptedException;

  boolean ready() throws IOException;

  String getName();

  void close();

  default void resize(TermSize termSize) {}
}
