// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker.remote;

import com.intellij.remote.CredentialsType;

public class DockerCredentialsType extends CredentialsType {
  private static final DockerCredentialsType INSTANCE = new DockerCredentialsType();

  private DockerCredentialsType() { super("Docker"); }

  public static DockerCredentialsType getInstance() { return INSTANCE; }
}
