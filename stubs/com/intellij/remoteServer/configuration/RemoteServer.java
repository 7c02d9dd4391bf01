// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remoteServer.configuration;

public interface RemoteServer<C> {
  String getName();

  ServerType getType();
}
