// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger.browserConnection;

public class BrowserConnectionManager {
  private static final BrowserConnectionManager INSTANCE = new BrowserConnectionManager();

  public static BrowserConnectionManager getInstance() { return INSTANCE; }

  public boolean hasConnections() { return false; }
}
