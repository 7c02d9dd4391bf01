// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remoteServer.configuration;

public class RemoteServersManager {
  private static final RemoteServersManager INSTANCE = new RemoteServersManager();

  public static RemoteServersManager getInstance() { return INSTANCE; }

  public RemoteServer<?> findByName(String name, ServerType type) { return null; }
}
