// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh.process;

import com.intellij.ssh.SshSession;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A command running on the machine of a session, on its terminal (pty): ending it signals the command and what it started, as the
 * terminal's hang-up does, and leaves its output open, so what it writes as it ends is still read.
 */
public class SshExecProcess extends Process {
  private final SshSession session;
  private final Process process;

  public SshExecProcess(SshSession session, Process process) {
    this.session = session;
    this.process = process;
  }

  public SshSession getSession() { return session; }

  @Override public OutputStream getOutputStream() { return process.getOutputStream(); }

  @Override public InputStream getInputStream() { return process.getInputStream(); }

  @Override public InputStream getErrorStream() { return process.getErrorStream(); }

  @Override public int waitFor() throws InterruptedException { return process.waitFor(); }

  @Override public int exitValue() { return process.exitValue(); }

  @Override public void destroy() {
    process.descendants().forEach(ProcessHandle::destroy);
    process.toHandle().destroy();
  }
}
