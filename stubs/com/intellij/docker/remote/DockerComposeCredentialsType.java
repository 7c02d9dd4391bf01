// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker.remote;

import com.intellij.remote.ext.CredentialsTypeEx;

public class DockerComposeCredentialsType extends CredentialsTypeEx {
  private static final DockerComposeCredentialsType INSTANCE = new DockerComposeCredentialsType();

  private DockerComposeCredentialsType() { super("Docker Compose"); }

  public static CredentialsTypeEx getInstance() { return INSTANCE; }

  @Override public boolean isBrowsingAvailable() { return false; }
}
