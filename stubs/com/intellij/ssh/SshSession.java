// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A session with a remote machine. The machine is another program: the stand-in records the
 * commands and tunnels it is asked for and answers with what it holds (its Node.js version).
 */
public class SshSession {
  private static final Map<String, SshSession> machines = new ConcurrentHashMap<>();
  private final String host;
  private final List<String> commands = new CopyOnWriteArrayList<>();
  private final Set<Integer> tunnels = ConcurrentHashMap.newKeySet();
  private volatile String nodeVersion = "v18.16.0";

  private SshSession(String host) { this.host = host; }

  public static SshSession forHost(String host) { return machines.computeIfAbsent(host, SshSession::new); }

  public String getHost() { return host; }

  public List<String> getCommands() { return commands; }

  public Set<Integer> getTunnels() { return tunnels; }

  public void setNodeVersion(String version) { nodeVersion = version; }

  /** What the machine prints for a command it runs. */
  public String run(String commandLine) {
    commands.add(commandLine);
    return commandLine.endsWith(" -v") ? nodeVersion + "\n" : host + "$ " + commandLine + "\n";
  }

  public void addLocalTunnel(int localPort, String remoteHost, int remotePort) { tunnels.add(localPort); }

  public void removeLocalTunnel(int localPort) { tunnels.remove(localPort); }
}
