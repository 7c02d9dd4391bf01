// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.RemoteCredentials;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A connection to a machine over SSH. The machine is this one: commands run in a local shell
 * (`/bin/sh -c`), in the user's folder under the homes base (system property `ssh.homes`, by
 * default `ssh-homes` in the temp folder), which stands in for the remote home; the shell's PATH
 * starts with that folder's `bin`, as a login profile sets it.
 */
public class SshSession {
  private static final Logger LOG = Logger.getInstance(SshSession.class);
  private static final Map<String, SshSession> sessions = new ConcurrentHashMap<>();
  private final String user;
  private final String host;
  private final Path home;
  private final List<String> commands = new CopyOnWriteArrayList<>();
  private final Set<Integer> tunnels = ConcurrentHashMap.newKeySet();
  private final Map<Integer, ServerSocket> forwarders = new ConcurrentHashMap<>();

  private SshSession(String user, String host) {
    this.user = user;
    this.host = host;
    home = Path.of(System.getProperty("ssh.homes", Path.of(System.getProperty("java.io.tmpdir"), "ssh-homes").toString()), user);
  }

  /** The connection of [user] (the local user when none) to [host]; a host with no name cannot be reached. */
  public static SshSession connect(String user, String host) {
    if (host == null || host.isBlank()) throw new SshException("Could not resolve hostname \"" + (host == null ? "" : host) + "\": Name or service not known");
    String name = user == null || user.isEmpty() ? System.getProperty("user.name") : user;
    return sessions.computeIfAbsent(name + "@" + host, key -> new SshSession(name, host));
  }

  /**
   * The port is ignored here: any port, like any host name that is not blank, reaches this
   * machine.
   */
  public static SshSession connect(RemoteCredentials credentials) { return connect(credentials.getUserName(), credentials.getHost()); }

  public String getUser() { return user; }

  public String getHost() { return host; }

  public Path getHome() { return home; }

  /** The command lines the machine was asked to run. */
  public List<String> getCommands() { return commands; }

  public Set<Integer> getTunnels() { return tunnels; }

  /** Starts [commandLine] in the shell, or the shell itself when it is null; with [mergeErrors] its errors come with its output, as on a terminal. */
  public Process start(String commandLine, boolean mergeErrors) {
    try {
      Files.createDirectories(home);
      if (commandLine != null) commands.add(commandLine);
      java.lang.ProcessBuilder builder = commandLine == null ? new java.lang.ProcessBuilder("/bin/sh") : new java.lang.ProcessBuilder("/bin/sh", "-c", commandLine);
      builder.directory(home.toFile()).redirectErrorStream(mergeErrors);
      builder.environment().put("HOME", home.toString());
      builder.environment().put("USER", user);
      builder.environment().put("PATH", home.resolve("bin") + ":" + System.getenv("PATH"));
      return builder.start();
    }
    catch (IOException e) {
      throw new SshTransportException(e.getMessage());
    }
  }

  /** Runs [commandLine] to its end: what it printed and its exit code. */
  public ProcessOutput run(String commandLine) {
    Process process = start(commandLine, false);
    try {
      process.getOutputStream().close();
      CompletableFuture<String> errors = CompletableFuture.supplyAsync(() -> read(process.getErrorStream()));
      String output = read(process.getInputStream());
      return new ProcessOutput(output, errors.join(), process.waitFor());
    }
    catch (IOException | InterruptedException e) {
      throw new SshTransportException(e.getMessage());
    }
  }

  private static String read(InputStream in) {
    try (in) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      return "";
    }
  }

  /** A path on the machine: `~` and relative paths are in the user's folder. */
  public Path resolve(String remotePath) {
    return remotePath.equals("~") ? home : home.resolve(remotePath.startsWith("~/") ? remotePath.substring(2) : remotePath);
  }

  /** Copies a local file to the machine (here, a local copy). */
  public void upload(Path local, String remotePath) throws IOException {
    Path target = resolve(remotePath);
    Files.createDirectories(target.getParent());
    Files.copy(local, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
  }

  public void download(String remotePath, Path local) throws IOException {
    Files.copy(resolve(remotePath), local, StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Forwards [localPort] of this side (0: any free one) to [remotePort] of [remoteHost] as the machine
   * sees it; the machine is this one, so the same port is reached already and only another port is
   * forwarded. Returns the local port.
   */
  public int addLocalTunnel(int localPort, String remoteHost, int remotePort) {
    // The host is not compared: a tunnel to the same port of another host forwards nothing here,
    // where SSH would connect to that host.
    if (localPort == remotePort) {
      tunnels.add(localPort);
      return localPort;
    }
    try {
      ServerSocket server = new ServerSocket(localPort, 50, InetAddress.getLoopbackAddress());
      forwarders.put(server.getLocalPort(), server);
      tunnels.add(server.getLocalPort());
      daemon(() -> {
        while (!server.isClosed()) {
          try {
            Socket in = server.accept();
            Socket out = new Socket(remoteHost, remotePort);
            daemon(() -> pipe(in, out));
            daemon(() -> pipe(out, in));
          }
          catch (IOException ignored) {
          }
        }
      });
      LOG.info("local port " + server.getLocalPort() + " forwarded to " + remoteHost + ":" + remotePort + " of " + host);
      return server.getLocalPort();
    }
    catch (IOException e) {
      throw new SshTransportException("cannot forward port " + localPort + ": " + e.getMessage());
    }
  }

  private static void pipe(Socket from, Socket to) {
    try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
      in.transferTo(out);
    }
    catch (IOException ignored) {
    }
  }

  private static void daemon(Runnable task) {
    Thread thread = new Thread(task, "ssh tunnel");
    thread.setDaemon(true);
    thread.start();
  }

  public void removeLocalTunnel(int localPort) {
    tunnels.remove(localPort);
    ServerSocket server = forwarders.remove(localPort);
    if (server != null) try { server.close(); } catch (IOException ignored) {}
  }
}
