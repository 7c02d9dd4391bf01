// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remoteServer.impl.configuration;

import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.configuration.ServerType;

public record RemoteServerImpl<C>(String name, ServerType type) implements RemoteServer<C> {
  @Override public String getName() { return name; }

  @Override public ServerType getType() { return type; }
}
