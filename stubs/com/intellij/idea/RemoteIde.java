// Stand-in for the IDE backend a launcher starts on a remote host: a plain program that answers with a join link.
package com.intellij.idea;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.UUID;

/**
 * `RemoteIde LAUNCHER_PID PROJECT PRODUCT BUILD`: listens on a local port for the session of PROJECT, prints its
 * join link (the product and build it was asked for, the runtime it runs on), greets each guest with its project,
 * and ends with the launcher that started it.
 */
public final class RemoteIde {
  public static void main(String[] args) throws Exception {
    ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    String token = UUID.randomUUID().toString();
    String fingerprint = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8)));
    System.out.println("tcp://127.0.0.1:" + server.getLocalPort() + "#jt=" + token + (args[2].isEmpty() ? "" : "&p=" + args[2]) +
                       "&fp=" + fingerprint + "&cb=" + args[3] + "&jb=" + System.getProperty("java.version"));
    System.out.close();
    System.err.close();
    ProcessHandle.of(Long.parseLong(args[0])).ifPresentOrElse(launcher -> launcher.onExit().thenRun(() -> System.exit(0)), () -> System.exit(0));
    while (true) {
      try (Socket guest = server.accept()) {
        guest.getOutputStream().write(("project " + args[1] + "\n").getBytes(StandardCharsets.UTF_8));
      }
    }
  }
}
