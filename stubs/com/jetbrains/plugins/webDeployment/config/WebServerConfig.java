// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.plugins.webDeployment.config;

public class WebServerConfig {
  private final String id;

  public WebServerConfig(String id) { this.id = id; }

  public String getId() { return id; }
}
