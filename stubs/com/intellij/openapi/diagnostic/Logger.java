// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.diagnostic;

import com.intellij.diagnostic.MessagePool;

public class Logger {
  private final String category;

  protected Logger(String category) { this.category = category; }

  public static Logger getInstance(Class<?> cls) { return new Logger(cls.getName()); }

  public static Logger getInstance(String category) { return new Logger(category); }

  public boolean isDebugEnabled() { return Boolean.getBoolean("host.debug.log"); }

  /**
   * Trace is always off in this stub and trace() drops its message, whereas the platform's logger
   * turns trace on through its log configuration.
   */
  public boolean isTraceEnabled() { return false; }

  public void trace(String message) {}

  public void debug(String message) { if (isDebugEnabled()) log("DEBUG", message, null); }

  public void debug(String message, Throwable t) { if (isDebugEnabled()) log("DEBUG", message, t); }

  public void info(String message) { log("INFO", message, null); }

  public void info(String message, Throwable t) { log("INFO", message, t); }

  public void warn(String message) { log("WARN", message, null); }

  public void warn(String message, Throwable t) { log("WARN", message, t); }

  public void warn(Throwable t) { log("WARN", String.valueOf(t), t); }

  public void error(String message) { log("ERROR", message, null); }

  public void error(String message, Throwable t) { log("ERROR", message, t); }

  public void error(Throwable t) { log("ERROR", String.valueOf(t), t); }

  /** Writes to standard error; an error also goes to the IDE's message pool, as the host reports it. */
  protected void log(String level, String message, Throwable t) {
    System.err.println(level + " [" + category + "] " + message);
    if (t != null) t.printStackTrace();
    if (level.equals("ERROR")) MessagePool.getInstance().addIdeFatalMessage(new Throwable(message, t));
  }

  public boolean assertTrue(boolean value) { return assertTrue(value, "Assertion failed"); }

  public boolean assertTrue(boolean value, String message) {
    if (!value) error(message);
    return value;
  }
}
