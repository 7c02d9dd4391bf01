// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker.remote;

import com.intellij.remote.RemoteSdkAdditionalData;

public class DockerCredentialsHolder {
  private final String accountName;

  public DockerCredentialsHolder(String accountName) { this.accountName = accountName; }

  public static DockerCredentialsHolder tryGetDockerCredentials(RemoteSdkAdditionalData data) {
    return data.connectionCredentials() != null && data.connectionCredentials().getCredentials() instanceof DockerCredentialsHolder h ? h : null;
  }

  public String getAccountName() { return accountName; }
}
