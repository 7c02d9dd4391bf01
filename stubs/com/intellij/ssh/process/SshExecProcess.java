// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh.process;

import com.intellij.ssh.SshSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** A command running on the remote machine, with the output the machine answered. */
public class SshExecProcess extends Process {
  private final SshSession session;
  private final InputStream output;
  private final int exitCode;

  public SshExecProcess(SshSession session, String commandLine) {
    this.session = session;
    this.output = new ByteArrayInputStream(session.run(commandLine).getBytes(StandardCharsets.UTF_8));
    this.exitCode = 0;
  }

  public SshSession getSession() { return session; }

  @Override public OutputStream getOutputStream() { return new ByteArrayOutputStream(); }

  @Override public InputStream getInputStream() { return output; }

  @Override public InputStream getErrorStream() { return new ByteArrayInputStream(new byte[0]); }

  @Override public int waitFor() { return exitCode; }

  @Override public int exitValue() { return exitCode; }

  @Override public void destroy() {}
}
