// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote;

public interface RemoteCredentials {
  String getHost();

  int getPort();

  String getUserName();

  default String getLiteralPort() { return String.valueOf(getPort()); }
}
