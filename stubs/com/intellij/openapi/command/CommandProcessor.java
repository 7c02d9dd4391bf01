// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.command;

public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  public static CommandProcessor getInstance() { return INSTANCE; }

  /**
   * Runs the action directly, without the platform's undo bookkeeping.
   */
  public void runUndoTransparentAction(Runnable action) { action.run(); }
}
