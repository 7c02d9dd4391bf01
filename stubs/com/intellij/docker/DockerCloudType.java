// Stand-in for the host platform: written from the callers in this project.
package com.intellij.docker;

import com.intellij.remoteServer.configuration.ServerType;

public class DockerCloudType extends ServerType {
  private static final DockerCloudType INSTANCE = new DockerCloudType();

  public static DockerCloudType getInstance() { return INSTANCE; }
}
