// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker;

import com.intellij.remoteServer.configuration.ServerType;

public class DockerCloudType extends ServerType {
  private static final DockerCloudType INSTANCE = new DockerCloudType();

  public static DockerCloudType getInstance() { return INSTANCE; }
}
