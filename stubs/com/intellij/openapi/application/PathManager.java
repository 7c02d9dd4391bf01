// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() {}

  public static Path getConfigDir() { return Path.of(System.getProperty("host.config.path", System.getProperty("user.home") + "/.config/remote-dev")); }
}
