// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) { super(message); }

  /**
   * The title is dropped, unlike the platform, which keeps it for getTitle.
   */
  public ConfigurationException(String message, String title) { super(message); }
}
