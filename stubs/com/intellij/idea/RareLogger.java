// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea;

import com.intellij.openapi.diagnostic.Logger;

public class RareLogger {
  /**
   * Returns the given logger unchanged and ignores fullLog, whereas the platform's RareLogger
   * wraps it so repeated messages are held back.
   */
  public static Logger wrap(Logger logger, boolean fullLog) { return logger; }
}
