// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote;

public class WebDeploymentCredentialsHolder {
  private final String webServerConfigId;

  public WebDeploymentCredentialsHolder(String webServerConfigId) { this.webServerConfigId = webServerConfigId; }

  public String getWebServerConfigId() { return webServerConfigId; }
}
