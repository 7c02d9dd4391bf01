// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

public class ConnectionBuilder {
  private final String host;

  public ConnectionBuilder(String host) { this.host = host; }

  public String getHost() { return host; }

  public ShellBuilder shellBuilder() { return new ShellBuilder(host); }
}
