// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remoteServer.configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The servers the person configured (Docker connections and others), by name and type. */
public class RemoteServersManager {
  private static final RemoteServersManager INSTANCE = new RemoteServersManager();
  private final List<RemoteServer<?>> servers = new CopyOnWriteArrayList<>();

  public static RemoteServersManager getInstance() { return INSTANCE; }

  public void addServer(RemoteServer<?> server) { servers.add(server); }

  public RemoteServer<?> findByName(String name, ServerType type) {
    return servers.stream().filter(s -> s.getName().equals(name) && s.getType() == type).findFirst().orElse(null);
  }
}
