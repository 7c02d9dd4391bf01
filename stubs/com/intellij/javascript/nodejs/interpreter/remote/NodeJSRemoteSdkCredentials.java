// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.nodejs.interpreter.remote;

import com.intellij.remote.RemoteSdkCredentials;

public class NodeJSRemoteSdkCredentials implements RemoteSdkCredentials {
  private final String host;
  private final int port;
  private final String userName;
  private final String interpreterPath;

  public NodeJSRemoteSdkCredentials(String host, int port, String userName, String interpreterPath) {
    this.host = host;
    this.port = port;
    this.userName = userName;
    this.interpreterPath = interpreterPath;
  }

  @Override public String getHost() { return host; }

  @Override public int getPort() { return port; }

  @Override public String getUserName() { return userName; }

  @Override public String getInterpreterPath() { return interpreterPath; }
}
