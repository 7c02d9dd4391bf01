// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() {}

  public static Path getSystemDir() { return Path.of(System.getProperty("host.system.path", System.getProperty("user.home") + "/.cache/remote-dev")); }

  public static Path getLogDir() { return Path.of(System.getProperty("host.log.path", getSystemDir() + "/log")); }

  public static Path getConfigDir() { return Path.of(System.getProperty("host.config.path", System.getProperty("user.home") + "/.config/remote-dev")); }
}
