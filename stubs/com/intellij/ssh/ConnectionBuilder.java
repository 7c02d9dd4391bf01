// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

import com.intellij.remote.RemoteCredentials;

/** How to reach a machine: the credentials' user and host. */
public class ConnectionBuilder {
  private final RemoteCredentials credentials;

  public ConnectionBuilder(RemoteCredentials credentials) { this.credentials = credentials; }

  public SshSession connect() { return SshSession.connect(credentials); }

  public ShellBuilder shellBuilder() { return new ShellBuilder(this); }
}
